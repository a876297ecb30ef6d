// The shop API of the backend stand-in (a stand-in for the shop's backend, not the real server):
// brand, stores, catalogue, cart check, discounts, orders, customers, shopping lists, ratings, chats,
// postal codes and the payment gateway, all working on Store's in-memory state.
package backend;

import static backend.Json.bool;
import static backend.Json.has;
import static backend.Json.integer;
import static backend.Json.list;
import static backend.Json.num;
import static backend.Json.obj;
import static backend.Json.round;
import static backend.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import javax.crypto.Cipher;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Serves the shop routes by testing each call in turn against method and path patterns, returning
 * null when none matches; handlers read and change Store's shared JSON, and the chat socket
 * callbacks take the backend's lock first. An order is created only after check finds no stock,
 * visibility or price problem. It is then priced with the promotion table, delivery tax, coupon
 * and friend credit, stored, and taken out of stock. Edits and cancellations put stock back and
 * apply only while an order is pending or confirmed. total recomputes order sums, also for every
 * seeded order at construction. Each new chat message is pushed as the whole conversation to every
 * open socket of that chat.
 */
final class Shop {
    private static final int PAGE = 10;
    private static final long HOUR = 3600_000L;
    private static final String[][] STATUS = {{"pending", "#F5A623", "Aguardando confirmação"}, {"confirmed", "#4A90E2", "Confirmado"},
            {"separating", "#9B59B6", "Em separação"}, {"delivering", "#1ABC9C", "Saiu para entrega"},
            {"done", "#27AE60", "Entregue"}, {"canceled", "#E74C3C", "Cancelado"}};
    private final Backend backend;
    private final Store store;
    private final Map<Integer, List<WebSocket>> sockets = new HashMap<>();

    Shop(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        for (JsonObject o : store.orders()) total(o);
    }

    private MockResponse ok(JsonElement body) {
        return backend.ok(body);
    }

    private MockResponse fail(int status, String message) {
        return backend.error(status, message);
    }

    MockResponse handle(Backend.Call c) {
        JsonObject data = store.data;
        if (c.seg.length > 1 && c.seg[0].equals("markets") && !c.seg[1].matches("by_cep|drivethru")) store.market(c.seg[1]);
        // app, brand, notices
        if (c.is("GET", "app_version/get")) return ok(obj("app_version", data.get("app_version")));
        if (c.is("GET", "caltanor_authentication_flags/chosen")) return ok(obj("chosen_authentication", obj("name", str(data, "authentication"))));
        if (c.is("GET", "brands/*")) {
            if (!c.arg(0).equals(str(data.getAsJsonObject("brand"), "id"))) return fail(404, "Marca não encontrada");
            return ok(data.get("brand"));
        }
        if (c.is("GET", "app_notices")) return notice(c.q("market_id"));
        if (c.is("GET", "app_infos")) return ok(obj("app_infos", data.get("app_infos")));
        // Not a Braintree authorization (tokenization key a_b_c, PayPal token a.b.c or Base64 client token): the
        // drop-in rejects it on the device, where a key-shaped token would make it call Braintree's sandbox host.
        if (c.is("GET", "paypal/get_client_token")) return new MockResponse().setBody("standin-client-token-117");
        // stores and delivery
        if (c.is("GET", "markets")) return ok(simplified(false));
        if (c.is("GET", "markets/drivethru")) return ok(simplified(true));
        if (c.is("GET", "markets/by_cep")) return marketsByCep(Json.digits(c.q("cep")));
        if (c.is("GET", "markets/*")) return ok(publicMarket(store.market(c.arg(0))));
        if (c.is("GET", "markets/*/delivery_methods")) return ok(deliveryMethods(store.market(c.arg(0)), c.q("neighborhood_id")));
        if (c.is("GET", "markets/*/delivery_methods/*/full_address_tax")) return addressTax(c);
        if (c.is("GET", "markets/*/times")) return ok(times(days(c, false)));
        if (c.is("GET", "markets/*/next_available_times")) return ok(times(days(c, true)));
        if (c.is("GET", "markets/*/payment_types")) return ok(obj("payment_types", paymentTypes(c)));
        if (c.is("GET", "markets/*/market_app_infos")) return ok(obj("market_app_infos", data.get("market_app_infos")));
        if (c.is("GET", "markets/*/custom_bags")) return ok(obj("custom_bags", data.get("custom_bags")));
        if (c.is("GET", "markets/*/missing_items_options")) return ok(obj("missing_items_options", data.get("missing_items_options")));
        // catalogue
        if (c.is("GET", "markets/*/categories")) return ok(obj("categories", data.get("categories")));
        if (c.is("GET", "markets/*/categories/*/subcategories")) return ok(obj("subcategories", category(c.intArg(1)).get("subcategories")));
        if (c.is("GET", "markets/*/items/offers")) return mixes(filter(p -> p.getAsJsonArray("offers").size() > 0 || bool(p, "is_highlight")));
        if (c.is("GET", "markets/*/items/club_offers")) return mixes(page(filter(p -> offerKind(p, "club")), c.q("page")));
        if (c.is("GET", "markets/*/items/search")) return mixes(page(search(c.q("query")), c.q("page")));
        if (c.is("GET", "markets/*/items/by_barcode")) return byBarcode(c.q("barcode"));
        if (c.is("GET", "markets/*/items/*")) return itemWithRelated(c.intArg(1));
        if (c.is("GET", "markets/*/items")) return items(c);
        if (c.is("GET", "markets/*/banners")) return ok(obj("banners", banners(c.arg(0))));
        if (c.is("GET", "markets/*/banners/*")) return bannerProducts(c.intArg(1));
        if (c.is("GET", "markets/*/flipbooks")) return ok(obj("flipbooks", data.get("flipbooks")));
        if (c.is("GET", "markets/*/flipbooks/*")) return ok(byId(data.get("flipbooks"), c.intArg(1), "Encarte"));
        if (c.is("GET", "markets/*/ratings/visible")) return ok(obj("visible_ratings", visibleRatings(c.arg(0))));
        if (c.is("POST", "markets/*/ratings")) return rate(c);
        // cart, discounts, orders
        if (c.is("POST", "markets/*/orders/check")) {
            JsonArray problems = check(list(order(c).get("order_items_attributes")));
            return problems.size() == 0 ? ok(new JsonObject()) : backend.json(406, obj("message", "Alguns itens do carrinho mudaram", "problems", problems));
        }
        if (c.is("POST", "markets/*/orders/create")) return createOrder(c);
        if (c.is("GET", "markets/*/orders/*/status")) return ok(obj("status", str(store.orderByNumber(c.arg(1)), "status")));
        if (c.is("POST", "discount_manager/discounts")) return discounts(c.json());
        if (c.is("GET", "discount_coupons")) return ok(obj("discount_coupons", coupons(c.q("market_id"))));
        if (c.is("GET", "friend_campaigns/credit")) return ok(obj("friend_campaign", friendCampaign(c.q("phone_number"))));
        if (c.is("GET", "orders")) return ok(ordersOf(c.q("phone_number")));
        if (c.is("GET", "orders/*/order_items")) return ok(orderItems(store.order(c.intArg(0))));
        if (c.is("GET", "orders/*/status")) {
            String forced = str(data, "anti_fraud_status");
            return ok(obj("order", obj("anti_fraud_status", forced != null ? forced : str(store.order(c.intArg(0)), "anti_fraud_status"))));
        }
        if (c.is("POST", "orders/*/update_order_items")) return editOrder(store.order(c.intArg(0)), list(order(c).get("order_items_attributes")));
        if (c.is("POST", "orders/*/cancel")) return cancel(store.order(c.intArg(0)), c.json());
        if (c.is("POST", "orders/*/update_delivery_schedule_time")) return reschedule(store.order(c.intArg(0)), c.json());
        if (c.is("POST", "order_logs")) return logged("order_logs", c.json().get("order_log"));
        if (c.is("POST", "product_suggestions")) return logged("suggestions", c.json().get("product_suggestion"));
        // customers
        if (c.is("GET", "customers/by_phone")) {
            JsonObject customer = store.customer(c.q("q"));
            return ok(customer == null ? new JsonObject() : obj("customer", customer));
        }
        if (c.is("POST", "customers/save")) return saveCustomer(Json.child(c.json(), "customer"));
        if (c.is("GET", "customers/*/send_data_mail")) return sendDataMail(c.intArg(0));
        // shopping lists
        if (c.is("GET", "market_lists") || c.is("GET", "caltanor_market_lists")) return ok(obj("market_lists", listsOf(c.q("phone_number"), c.q("market_id"))));
        if (c.is("POST", "market_lists/save")) return saveList(c.json());
        if (c.is("POST", "market_lists/invite")) return invite(c.json());
        if (c.is("POST", "market_lists/leave")) return leave(c.json());
        if (c.is("GET", "market_lists/*")) return ok(listDetail(store.list(c.intArg(0))));
        if (c.is("DELETE", "market_lists/*")) return deleteList(store.list(c.intArg(0)), Json.phone(c.q("phone_number")));
        if (c.is("PATCH", "market_lists/*")) return renameList(store.list(c.intArg(0)), c.json());
        if (c.is("GET", "market_lists/*/users")) return ok(obj("users", listUsers(store.list(c.intArg(0)))));
        if (c.is("GET", "market_lists/*/reminder")) return reminder(store.list(c.intArg(0)));
        if (c.is("POST", "market_lists/*/reminder") || c.is("PUT", "market_lists/*/reminder")) return saveReminder(store.list(c.intArg(0)), c.json());
        // chats
        if (c.is("POST", "chats")) return openChat(c.json());
        if (c.is("POST", "chats/create_order_chat")) return orderChat(store.order(integer(c.json(), "order_id")));
        if (c.is("POST", "chats/*/send_message")) {
            String text = str(c.json(), "text");
            if (text == null || text.trim().isEmpty()) return fail(422, "Escreva uma mensagem");
            addMessage(c.intArg(0), text, false);
            return ok(new JsonObject());
        }
        return null;
    }

    // ---- brand, stores, delivery ----

    private MockResponse notice(String marketId) {
        for (JsonObject n : list(store.data.get("app_notices"))) {
            if (java.util.Objects.equals(str(n, "market_id"), marketId)) return ok(n);
        }
        return fail(404, "Sem aviso");
    }

    private JsonArray simplified(boolean drivethruOnly) {
        JsonArray out = new JsonArray();
        for (JsonObject m : store.markets()) {
            if (drivethruOnly && !bool(m, "has_drivethru")) continue;
            JsonObject a = m.getAsJsonObject("complete_address");
            out.add(obj("id", integer(m, "id"), "name", str(m, "name"),
                    "address", str(a, "street") + ", " + str(a, "number") + " - " + str(a, "neighborhood") + ", " + str(a, "city")));
        }
        return out;
    }

    private JsonObject publicMarket(JsonObject m) {
        JsonObject out = m.deepCopy();
        for (String k : new String[]{"neighborhoods", "delivery_methods", "locker_address"}) out.remove(k);
        return out;
    }

    private JsonObject neighborhood(JsonObject market, String id) {
        for (JsonObject n : list(market.get("neighborhoods"))) if (str(n, "id").equals(id)) return n;
        return null;
    }

    private MockResponse marketsByCep(String cep) {
        JsonObject place = store.data.getAsJsonObject("postal_codes").getAsJsonObject(cep);
        if (place == null) return fail(404, "CEP não encontrado");
        String nb = str(place, "neighborhood_id");
        JsonArray markets = new JsonArray();
        Map<String, JsonObject> neighborhoods = new LinkedHashMap<>();
        for (JsonObject m : store.markets()) {
            boolean city = str(m.getAsJsonObject("complete_address"), "city").equals(str(place, "locality"));
            if (!bool(m, "has_delivery") || !(nb.equals("0") ? city : neighborhood(m, nb) != null)) continue;
            markets.add(publicMarket(m));
            for (JsonObject n : list(m.get("neighborhoods"))) neighborhoods.put(str(n, "id"), obj("id", integer(n, "id"), "name", str(n, "name")));
        }
        if (markets.size() == 0) return fail(404, "Nenhuma loja entrega neste CEP");
        JsonObject address = place.deepCopy();
        address.addProperty("cep", cep.substring(0, 5) + "-" + cep.substring(5));
        return ok(obj("markets", markets, "cep", address, "neighborhoods", Json.arr(neighborhoods.values())));
    }

    private JsonArray deliveryMethods(JsonObject market, String neighborhoodId) {
        JsonArray out = new JsonArray();
        JsonObject nb = neighborhoodId == null ? null : neighborhood(market, neighborhoodId);
        for (JsonObject dm : list(market.get("delivery_methods"))) {
            boolean delivery = str(dm, "mode").equals("delivery");
            if (delivery && neighborhoodId != null && nb == null) continue;
            JsonObject m = dm.deepCopy();
            if (nb != null && str(m, "tax_calculation_method").equals("neighborhood")) m.addProperty("tax", num(nb, "tax"));
            if (has(m, "preparation_time")) {
                m.addProperty("next_available_express_hour", Json.isoDate(new Date(System.currentTimeMillis() + integer(m, "preparation_time") * 60_000L)));
            }
            out.add(m);
        }
        return out;
    }

    private MockResponse addressTax(Backend.Call c) {
        JsonObject market = store.market(c.arg(0));
        Double tax = deliveryTax(market, store.deliveryMethod(market, c.intArg(1)), c.q("neighborhood_id"));
        return tax == null ? fail(422, "Não entregamos neste endereço") : ok(obj("tax", tax));
    }

    /** The method's fixed tax, or the neighbourhood's; null when the market does not deliver there. */
    private Double deliveryTax(JsonObject market, JsonObject method, String neighborhoodId) {
        if (method == null) return null;
        if (str(method, "mode").equals("drivethru")) return 0.0;
        if (!str(method, "tax_calculation_method").equals("neighborhood")) return num(method, "tax");
        JsonObject nb = neighborhoodId == null ? null : neighborhood(market, neighborhoodId);
        return nb == null ? null : num(nb, "tax");
    }

    /** Delivery windows of the next three days from the seed's slots, inside the method's hours. */
    private JsonArray days(Backend.Call c, boolean onlyOpen) {
        JsonObject market = store.market(c.arg(0));
        String methodId = c.q("delivery_method_id");
        JsonObject method = methodId == null ? null : store.deliveryMethod(market, Integer.parseInt(methodId));
        long now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        for (int d = 0; d < 3; d++) {
            JsonArray options = new JsonArray();
            Calendar day = Calendar.getInstance(Json.ZONE, new Locale("pt", "BR"));
            day.add(Calendar.DAY_OF_MONTH, d);
            for (JsonElement slot : store.data.getAsJsonArray("delivery_slots")) {
                String[] hours = slot.getAsString().split("-");
                if (method != null && (hours[0].compareTo(str(method, "delivery_start_time", "00:00")) < 0
                        || hours[1].compareTo(str(method, "delivery_end_time", "23:59")) > 0)) continue;
                Date start = at(day, hours[0]), end = at(day, hours[1]);
                Date until = new Date(start.getTime() - HOUR);
                boolean enabled = until.getTime() > now;
                if (onlyOpen && !enabled) continue;
                options.add(obj("start_time", Json.appDate(start), "end_time", Json.appDate(end), "schedule_until", Json.appDate(until), "enabled", enabled));
            }
            String date = Json.format("dd/MM", day.getTime());
            String name = d == 0 ? "Hoje" : d == 1 ? "Amanhã" : day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, new Locale("pt", "BR"));
            if (options.size() > 0 || !onlyOpen) out.add(obj("header", name.substring(0, 1).toUpperCase() + name.substring(1) + ", " + date, "options", options));
        }
        return out;
    }

    /** The windows, with the special day's message when that day is among them. */
    private JsonObject times(JsonArray days) {
        JsonObject special = store.data.getAsJsonObject("special_day");
        Calendar day = Calendar.getInstance(Json.ZONE, new Locale("pt", "BR"));
        day.add(Calendar.DAY_OF_MONTH, integer(special, "in_days"));
        String date = Json.format("dd/MM", day.getTime());
        for (JsonObject d : list(days)) if (str(d, "header").endsWith(date)) return obj("operating_times", days, "message", str(special, "message"));
        return obj("operating_times", days);
    }

    private static Date at(Calendar day, String hhmm) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hhmm.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(hhmm.substring(3)));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private JsonArray paymentTypes(Backend.Call c) {
        JsonObject market = store.market(c.arg(0));
        String methodId = c.q("delivery_method_id");
        JsonObject method = methodId == null ? null : store.deliveryMethod(market, Integer.parseInt(methodId));
        JsonArray out = new JsonArray();
        for (JsonObject p : list(store.data.get("payment_types"))) {
            JsonArray modes = p.getAsJsonArray("delivery_modes");
            if (method == null || modes == null || modes.contains(method.get("mode"))) out.add(p);
        }
        return out;
    }

    // ---- catalogue ----

    private JsonObject category(int id) {
        for (JsonObject top : list(store.data.get("categories"))) if (integer(top, "id") == id) return top;
        throw new Store.NotFound("Categoria " + id + " não encontrada");
    }

    private static JsonObject byId(JsonElement array, int id, String what) {
        for (JsonObject o : list(array)) if (integer(o, "id") == id) return o;
        throw new Store.NotFound(what + " " + id + " não encontrado");
    }

    private List<JsonObject> filter(java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.products()) if (bool(p, "visibility") && test.test(p)) out.add(p);
        return out;
    }

    private static boolean offerKind(JsonObject p, String kind) {
        for (JsonObject o : list(p.get("offers"))) if (kind.equals(str(o, "kind"))) return true;
        return false;
    }

    private List<JsonObject> search(String query) {
        String[] words = Json.fold(query).trim().split("\\s+");
        return filter(p -> {
            String text = Json.fold(str(p, "description")) + " " + str(p, "bar_code");
            for (String w : words) if (!text.contains(w)) return false;
            return true;
        });
    }

    private static List<JsonObject> page(List<JsonObject> all, String page) {
        int from = (page == null || page.isEmpty() ? 0 : Math.max(0, Integer.parseInt(page) - 1)) * PAGE;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE));
    }

    /** Each product is its own mix, the mix id being the product id. */
    private MockResponse mixes(List<JsonObject> products) {
        JsonArray mixes = new JsonArray();
        for (JsonObject p : products) mixes.add(obj("id", integer(p, "id"), "items", Json.arr(List.of(p))));
        return ok(obj("mixes", mixes));
    }

    private MockResponse items(Backend.Call c) {
        String ids = c.q("items_ids"), category = c.q("category_id");
        if (ids != null) {
            List<String> wanted = List.of(ids.split(","));
            return mixes(filter(p -> wanted.contains(str(p, "id"))));
        }
        if (category == null) return mixes(filter(p -> true));
        return mixes(filter(p -> category.equals(str(p, "category_id")) || category.equals(str(p, "filter_category_id"))
                || category.equals(str(p, "section_id"))));
    }

    private MockResponse byBarcode(String barcode) {
        List<JsonObject> found = filter(p -> str(p, "bar_code").equals(barcode));
        return found.isEmpty() ? fail(404, "Produto não encontrado") : ok(found.get(0));
    }

    private MockResponse itemWithRelated(int id) {
        JsonObject item = store.product(id);
        if (!bool(item, "visibility")) return fail(404, "Produto indisponível");
        List<JsonObject> related = filter(p -> integer(p, "category_id") == integer(item, "category_id") && integer(p, "id") != id);
        return ok(obj("item", item, "related", Json.arr(related.subList(0, Math.min(6, related.size())))));
    }

    private JsonArray banners(String marketId) {
        JsonArray out = new JsonArray();
        for (JsonObject b : list(store.data.get("banners"))) {
            JsonObject banner = b.deepCopy();
            banner.addProperty("market_id", marketId);
            if (!banner.has("link")) banner.addProperty("link", "");
            out.add(banner);
        }
        return out;
    }

    private MockResponse bannerProducts(int bannerId) {
        JsonArray ids = byId(store.data.get("banners"), bannerId, "Banner").getAsJsonArray("product_ids");
        return mixes(filter(p -> ids != null && ids.contains(p.get("id"))));
    }

    /** Unit price as the app computes it: the highest-priority offer, else the price. */
    private static double unitPrice(JsonObject p) {
        JsonObject best = null;
        for (JsonObject o : list(p.get("offers"))) if (best == null || integer(best, "priority") < integer(o, "priority")) best = o;
        return best != null ? num(best, "price") : num(p, "price");
    }

    /** Item total with the product's promotion table (groups of `amount` at `weight`, progressive rows as unit price). */
    private static double itemTotal(JsonObject p, int amount, JsonObject item) {
        if (bool(item, "used_crm")) return round(amount * num(item, "price"));
        return round(promotional(list(p.get("promotion_discount_table")), amount, unitPrice(p)));
    }

    private static double promotional(List<JsonObject> table, int quantity, double price) {
        if (quantity == 0) return 0;
        JsonObject row = null;
        for (JsonObject r : table) if (integer(r, "amount") <= quantity && (row == null || integer(r, "amount") > integer(row, "amount"))) row = r;
        if (row == null) return quantity * price;
        int n = integer(row, "amount");
        if (bool(row, "is_progressive")) return quantity * num(row, "weight");
        return quantity / n * num(row, "weight") * n * price + promotional(table, quantity % n, price);
    }

    // ---- cart check, discounts, orders ----

    private static JsonObject order(Backend.Call c) {
        return Json.child(c.json(), "order");
    }

    /** Problems with the items against stock, visibility and current prices. */
    private JsonArray check(List<JsonObject> items) {
        JsonArray problems = new JsonArray();
        for (JsonObject item : items) {
            int id = integer(item, "item_id"), amount = integer(item, "amount");
            JsonObject p = store.productOrNull(id);
            String name = p == null ? "Um produto" : str(p, "description");
            if (p == null || !bool(p, "visibility") || num(p, "stock") <= 0) {
                JsonObject gone = p != null ? p : obj("id", id, "bar_code", "", "description", name, "category_id", 0, "stock", 0,
                        "offers", new JsonArray(), "original_price", 0, "is_publicity", false);
                problems.add(obj("error_message", name + " não está mais disponível e foi retirado do carrinho.", "action", "remove",
                        "item_id_to_remove", id, "fixed_item", gone));
            } else if (amount > num(p, "stock")) {
                problems.add(obj("error_message", "Temos só " + (long) num(p, "stock") + " unidade(s) de " + name + ".", "action", "replace",
                        "item_id_to_remove", id, "fixed_item", p));
            } else if (!bool(item, "used_crm") && has(item, "price") && Math.abs(num(item, "price") - unitPrice(p)) > 0.011) {
                problems.add(obj("error_message", "O preço de " + name + " mudou para R$ " + String.format(Locale.ROOT, "%.2f", unitPrice(p)) + ".",
                        "action", "replace", "item_id_to_remove", id, "fixed_item", p));
            }
        }
        return problems;
    }

    /** {title, value} of a valid coupon, or {error}. */
    private JsonObject coupon(String code, String marketId, String phone, double subtotal, double tax) {
        JsonObject c = null;
        for (JsonObject k : list(store.data.get("coupons"))) if (str(k, "code").equalsIgnoreCase(code.trim())) c = k;
        if (c == null) return obj("error", "Cupom inválido.");
        Date end = Json.date(str(c, "end_date"));
        if (end != null && end.before(new Date())) return obj("error", "Este cupom expirou.");
        if (has(c, "market_id") && !str(c, "market_id").equals(marketId)) return obj("error", "Este cupom não vale nesta loja.");
        if (subtotal < num(c, "min_order_value")) return obj("error", String.format(Locale.ROOT, "Cupom válido em compras a partir de R$ %.2f.", num(c, "min_order_value")));
        for (JsonObject o : store.orders()) {
            if (code.equalsIgnoreCase(str(o, "coupon_code", "")) && str(o, "phone").equals(phone) && !str(o, "status").equals("canceled")) {
                return obj("error", "Você já usou este cupom.");
            }
        }
        double v = num(c, "discount_value");
        double value = str(c, "discount_type").equals("0") ? Math.min(v, subtotal) : str(c, "discount_type").equals("1") ? subtotal * v
                : str(c, "discount_type").equals("2") ? tax : tax + subtotal * v;
        return obj("title", str(c, "title"), "value", round(value));
    }

    private JsonArray coupons(String marketId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : list(store.data.get("coupons"))) {
            Date end = Json.date(str(c, "end_date"));
            if ((end == null || end.after(new Date())) && (!has(c, "market_id") || str(c, "market_id").equals(marketId))) out.add(c);
        }
        return out;
    }

    private double friendCredit(String phone) {
        JsonObject customer = store.customer(phone);
        JsonObject campaign = store.data.getAsJsonObject("friend_campaign");
        return customer == null ? 0 : Math.min(num(customer, "friend_credit"), num(campaign, "credit_limit_per_order"));
    }

    private MockResponse discounts(JsonObject b) {
        String phone = Json.phone(str(b, "customer_phone"));
        double subtotal = num(b, "order_subtotal"), tax = bool(b, "is_free_of_delivery_tax") ? 0 : num(b, "delivery_tax_that_the_customer_will_pay");
        String code = str(b, "coupon_code");
        if (code != null && !code.trim().isEmpty()) {
            JsonObject c = coupon(code, str(b, "market_id"), phone, subtotal, tax);
            if (has(c, "error")) return ok(obj("error_message", str(c, "error"), "discounts", new JsonArray(), "total", 0));
            return ok(obj("discounts", Json.arr(List.of(obj("title", str(c, "title"), "absolute_value", c.get("value"), "codename", "coupon"))),
                    "total", c.get("value")));
        }
        double credit = round(Math.min(friendCredit(phone), subtotal));
        if (credit <= 0) return ok(obj("discounts", new JsonArray(), "total", 0));
        return ok(obj("discounts", Json.arr(List.of(obj("title", "Crédito do Indique um amigo", "absolute_value", credit, "codename",
                "friend_campaign_discount"))), "total", credit));
    }

    private static String friendCode(String phone) {
        String d = Json.phone(phone);
        return "AMIGO" + (d.length() >= 4 ? d.substring(d.length() - 4) : d);
    }

    private JsonObject friendCampaign(String phone) {
        JsonObject campaign = store.data.getAsJsonObject("friend_campaign").deepCopy();
        JsonObject customer = store.customer(phone);
        campaign.addProperty("credit", customer == null ? 0 : num(customer, "friend_credit"));
        campaign.addProperty("friend_code", friendCode(phone));
        return campaign;
    }

    private MockResponse createOrder(Backend.Call c) {
        JsonObject market = store.market(c.arg(0)), o = order(c);
        List<JsonObject> items = list(o.get("order_items_attributes"));
        if (items.isEmpty()) return fail(422, "O carrinho está vazio.");
        JsonArray problems = check(items);
        if (problems.size() > 0) return backend.json(406, obj("message", "Alguns itens do carrinho mudaram", "problems", problems));
        JsonObject method = store.deliveryMethod(market, integer(o, "delivery_method_id"));
        if (method == null) return fail(422, "Escolha a forma de entrega.");
        Date start = Json.date(str(o, "deliver_start_time")), end = Json.date(str(o, "deliver_end_time"));
        if (bool(o, "express") && start == null) start = end = new Date(System.currentTimeMillis() + integer(method, "preparation_time") * 60_000L);
        if (start == null || (!bool(o, "express") && start.getTime() - HOUR < System.currentTimeMillis())) {
            return fail(405, "O horário de entrega escolhido não está mais disponível. Escolha outro.");
        }
        JsonObject payment = null;
        for (JsonObject p : list(store.data.get("payment_types"))) if (integer(p, "id") == integer(o, "payment_type_id")) payment = p;
        if (payment == null) return fail(422, "Escolha a forma de pagamento.");
        JsonObject client = Json.child(o, "client_attributes"), address = Json.child(client, "address_attributes");
        String phone = Json.phone(str(client, "phone_number"));
        JsonArray lines = new JsonArray();
        double subtotal = 0;
        for (JsonObject item : items) {
            JsonObject p = store.product(integer(item, "item_id"));
            int amount = integer(item, "amount");
            double total = itemTotal(p, amount, item);
            subtotal += total;
            lines.add(obj("item_id", integer(p, "id"), "amount", amount, "original_amount", amount, "price", round(total / Math.max(1, amount)),
                    "total_price", total, "preferences", str(item, "preferences", ""), "used_crm", bool(item, "used_crm")));
        }
        subtotal = round(subtotal);
        if (subtotal < num(method, "min_order_price")) return fail(422, String.format(Locale.ROOT, "O pedido mínimo é R$ %.2f.", num(method, "min_order_price")));
        Double tax = deliveryTax(market, method, str(address, "neighborhood_id"));
        if (tax == null) tax = num(o, "delivery_tax");
        double discount = 0;
        String code = str(o, "coupon_code");
        if (code != null && !code.trim().isEmpty()) {
            JsonObject cp = coupon(code, str(market, "id"), phone, subtotal, tax);
            if (has(cp, "error")) return fail(422, str(cp, "error"));
            discount = num(cp, "value");
        }
        double friend = round(Math.min(num(o, "friend_campaign_discount"), friendCredit(phone)));
        double service = num(market, "service_tax"), bags = num(o, "custom_bag_value");
        int id = store.nextId();
        String number = String.valueOf(90000 + id);
        JsonObject record = obj("id", id, "order_number", number, "market_id", str(market, "id"), "market_name", str(market, "name"),
                "phone", phone, "client", client, "delivery_method_id", integer(method, "id"), "drivethru", str(method, "mode").equals("drivethru"),
                "neighborhood_id", integer(address, "neighborhood_id"), "deliver_start_time", Json.isoDate(start),
                "deliver_end_time", Json.isoDate(end != null ? end : start), "status", "pending", "payment_type_id", integer(payment, "id"),
                "payment_type_name", str(payment, "name"), "company", str(payment, "codename"), "cash", num(o, "cash"),
                "installments", integer(o, "installment_number_of_parcels"), "items", lines, "subtotal", subtotal, "delivery_tax", tax,
                "service_tax", service, "custom_bag_id", o.get("custom_bag_id"), "custom_bag_value", bags,
                "custom_bag_amount", integer(o, "custom_bag_amount"), "coupon_code", code, "friend_code", str(o, "friend_code"),
                "total_discounts", round(discount + friend), "missing_items_preference", o.get("missing_items_preference"),
                "created_at", Json.isoDate(new Date()), "rated", false);
        if (has(market, "locker_address") && str(method, "mode").equals("drivethru")) {
            record.addProperty("locker_collect_token", "LKR-" + number);
            record.addProperty("locker_address", str(market, "locker_address"));
        }
        record.add("request", o.deepCopy());
        total(record);
        boolean firstOrder = ordersOf(phone).size() == 0;
        store.table("orders").add(String.valueOf(id), record);
        for (JsonObject line : list(lines)) addStock(integer(line, "item_id"), -integer(line, "amount"));
        JsonObject customer = store.customer(phone);
        if (customer != null && friend > 0) customer.addProperty("friend_credit", round(num(customer, "friend_credit") - friend));
        String friendCode = str(o, "friend_code");
        if (firstOrder && friendCode != null && !friendCode.equalsIgnoreCase(friendCode(phone))) {
            for (Map.Entry<String, JsonElement> e : store.table("customers").entrySet()) {
                if (!friendCode(e.getKey()).equalsIgnoreCase(friendCode)) continue;
                JsonObject owner = e.getValue().getAsJsonObject();
                owner.addProperty("friend_credit", round(num(owner, "friend_credit")
                        + num(store.data.getAsJsonObject("friend_campaign"), "credit_to_be_paid_to_owner_of_the_friend_code")));
            }
        }
        return ok(obj("order", obj("order_number", number, "total_price", record.get("total_price"), "total_discounts", record.get("total_discounts"),
                "service_tax", service, "delivery_tax", tax, "id", id)));
    }

    private static void total(JsonObject o) {
        double subtotal = 0;
        for (JsonObject line : list(o.get("items"))) subtotal += num(line, "total_price");
        o.addProperty("subtotal", round(subtotal));
        o.addProperty("total_price", round(Math.max(0, subtotal + num(o, "delivery_tax") + num(o, "service_tax") + num(o, "custom_bag_value")
                - num(o, "total_discounts"))));
    }

    private void addStock(int productId, int delta) {
        JsonObject p = store.productOrNull(productId);
        if (p != null) p.addProperty("stock", Math.max(0, (long) num(p, "stock") + delta));
    }

    private static boolean editable(JsonObject o) {
        return str(o, "status").equals("pending") || str(o, "status").equals("confirmed");
    }

    private JsonArray ordersOf(String phone) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = store.orders();
        for (int i = all.size() - 1; i >= 0; i--) if (str(all.get(i), "phone").equals(Json.phone(phone))) out.add(describe(all.get(i)));
        return out;
    }

    private JsonObject describe(JsonObject o) {
        String status = str(o, "status");
        String[] s = STATUS[0];
        for (String[] row : STATUS) if (row[0].equals(status)) s = row;
        JsonObject a = Json.child(Json.child(o, "client"), "address_attributes");
        JsonObject m = store.market(str(o, "market_id")).getAsJsonObject("complete_address");
        String address = bool(o, "drivethru") ? str(m, "street") + ", " + str(m, "number") + " - " + str(m, "neighborhood")
                : str(a, "street", "Endereço não informado") + ", " + str(a, "number", "s/n") + (has(a, "complement") && !str(a, "complement").isEmpty() ? " - " + str(a, "complement") : "");
        return obj("id", integer(o, "id"), "order_number", str(o, "order_number"), "market_name", str(o, "market_name"),
                "deliver_start_time", str(o, "deliver_start_time"), "deliver_end_time", str(o, "deliver_end_time"),
                "subtotal_with_additions", round(num(o, "subtotal") + num(o, "service_tax") + num(o, "custom_bag_value")),
                "delivery_tax", num(o, "delivery_tax"), "service_tax", num(o, "service_tax"), "drivethru", bool(o, "drivethru"),
                "total_discounts", num(o, "total_discounts"), "can_request_cancellation", editable(o),
                "can_chat", bool(store.data.getAsJsonObject("brand"), "has_order_chat") && !status.equals("done") && !status.equals("canceled"),
                "payment_type_name", str(o, "payment_type_name"), "address", address, "can_rate", status.equals("done") && !bool(o, "rated"),
                "market_id", integer(o, "market_id"), "locker_collect_token", o.get("locker_collect_token"), "locker_address", o.get("locker_address"),
                "custom_bag_value", num(o, "custom_bag_value"), "custom_bag_amount", integer(o, "custom_bag_amount"),
                "status", obj("status", s[0], "color", s[1], "display_name", s[2]),
                "neighborhoodId", integer(o, "neighborhood_id"), "deliveryMethodId", integer(o, "delivery_method_id"), "orderItems", new JsonArray());
    }

    private JsonArray orderItems(JsonObject o) {
        JsonArray out = new JsonArray();
        for (JsonObject line : list(o.get("items"))) {
            JsonObject p = store.product(integer(line, "item_id"));
            JsonObject item = obj("added_by_market", false, "amount", num(line, "amount"), "original_amount", num(line, "original_amount"),
                    "total_price", num(line, "total_price"), "description", str(p, "description"), "out_of_stock", num(p, "stock") <= 0,
                    "image", str(p, "image"), "item_id", integer(p, "id"), "stock", num(p, "stock"));
            if (has(p, "amount_in_kilo")) item.add("amount_in_kilo", p.get("amount_in_kilo"));
            out.add(item);
        }
        return out;
    }

    private MockResponse editOrder(JsonObject o, List<JsonObject> items) {
        if (!editable(o)) return fail(422, "Este pedido não pode mais ser alterado.");
        Map<Integer, JsonObject> current = new HashMap<>();
        for (JsonObject line : list(o.get("items"))) current.put(integer(line, "item_id"), line);
        JsonArray problems = new JsonArray();
        for (JsonObject item : items) {
            int id = integer(item, "item_id");
            int extra = integer(item, "amount") - (current.containsKey(id) ? integer(current.get(id), "amount") : 0);
            JsonObject p = store.productOrNull(id);
            if (extra > 0 && (p == null || !bool(p, "visibility") || extra > num(p, "stock"))) {
                JsonObject fixed = p != null ? p : obj("id", id, "bar_code", "", "description", "Produto", "category_id", 0, "stock", 0, "offers", new JsonArray(), "original_price", 0, "is_publicity", false);
                problems.add(obj("error_message", "Não há estoque para mais " + extra + " unidade(s) de " + str(fixed, "description") + ".",
                        "action", p == null || num(p, "stock") <= 0 ? "remove" : "replace", "item_id_to_remove", id, "fixed_item", fixed));
            }
        }
        if (problems.size() > 0) return backend.json(406, obj("message", "Alguns itens mudaram", "problems", problems));
        JsonArray lines = new JsonArray();
        for (JsonObject item : items) {
            int id = integer(item, "item_id"), amount = integer(item, "amount");
            JsonObject old = current.remove(id);
            addStock(id, (old == null ? 0 : integer(old, "amount")) - amount);
            if (amount <= 0) continue;
            double total = itemTotal(store.product(id), amount, item);
            lines.add(obj("item_id", id, "amount", amount, "original_amount", old == null ? 0 : integer(old, "original_amount"),
                    "price", round(total / amount), "total_price", total, "preferences", str(item, "preferences", ""), "used_crm", bool(item, "used_crm")));
        }
        for (JsonObject kept : current.values()) lines.add(kept);
        o.add("items", lines);
        total(o);
        return ok(new JsonObject());
    }

    private MockResponse cancel(JsonObject o, JsonObject body) {
        if (!editable(o)) return fail(422, "Este pedido não pode mais ser cancelado.");
        if (has(body, "phone_number") && !Json.phone(str(body, "phone_number")).equals(str(o, "phone"))) return fail(403, "Pedido de outro cliente.");
        o.addProperty("status", "canceled");
        o.addProperty("cancellation_reason", str(body, "cancellation_reason"));
        for (JsonObject line : list(o.get("items"))) addStock(integer(line, "item_id"), integer(line, "amount"));
        return ok(new JsonObject());
    }

    private MockResponse reschedule(JsonObject o, JsonObject body) {
        Date start = Json.date(str(body, "new_deliver_start_time")), end = Json.date(str(body, "new_deliver_end_time"));
        if (!editable(o)) return fail(422, "A entrega deste pedido não pode mais ser alterada.");
        if (start == null || end == null || start.getTime() - HOUR < System.currentTimeMillis()) return fail(422, "Horário indisponível.");
        o.addProperty("deliver_start_time", Json.isoDate(start));
        o.addProperty("deliver_end_time", Json.isoDate(end));
        return ok(new JsonObject());
    }

    private MockResponse logged(String log, JsonElement entry) {
        JsonObject e = entry != null && entry.isJsonObject() ? entry.getAsJsonObject().deepCopy() : new JsonObject();
        e.addProperty("received_at", Json.isoDate(new Date()));
        store.log(log).add(e);
        return backend.json(201, new JsonObject());
    }

    // ---- ratings ----

    private JsonArray visibleRatings(String marketId) {
        JsonArray out = new JsonArray();
        for (JsonObject r : list(store.log("ratings"))) {
            if (marketId.equals(str(r, "market_id")) && !str(r, "review", "").isEmpty()) out.add(obj("review", str(r, "review")));
        }
        return out;
    }

    private MockResponse rate(Backend.Call c) {
        JsonObject r = Json.child(c.json(), "rating");
        if (!has(r, "order_number")) return fail(400, "Avaliação sem pedido.");
        JsonObject o;
        try {
            o = store.orderByNumber(str(r, "order_number"));
        } catch (Store.NotFound e) {
            return fail(400, e.getMessage());
        }
        if (!str(o, "status").equals("done") || bool(o, "rated")) return fail(406, "Este pedido não pode ser avaliado.");
        JsonObject rating = r.deepCopy();
        rating.addProperty("market_id", c.arg(0));
        store.log("ratings").add(rating);
        o.addProperty("rated", true);
        return backend.json(201, new JsonObject());
    }

    // ---- customers ----

    private MockResponse saveCustomer(JsonObject body) {
        String phone = Json.phone(str(body, "phone"));
        if (phone.isEmpty()) return fail(422, "Informe o telefone.");
        JsonObject customer = store.customer(phone);
        if (customer == null) {
            customer = obj("id", store.nextId(), "friend_credit", 0.0);
            store.table("customers").add(phone, customer);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) if (!e.getKey().equals("id")) customer.add(e.getKey(), e.getValue().deepCopy());
        customer.addProperty("phone", phone);
        return ok(obj("customer", customer));
    }

    private MockResponse sendDataMail(int id) {
        for (Map.Entry<String, JsonElement> e : store.table("customers").entrySet()) {
            JsonObject customer = e.getValue().getAsJsonObject();
            if (integer(customer, "id") != id) continue;
            store.log("data_mails").add(obj("customer_id", id, "email", str(customer, "email"), "data", customer.deepCopy()));
            return ok(obj("message", "Enviamos seus dados para " + str(customer, "email")));
        }
        return fail(404, "Cliente não encontrado.");
    }

    // ---- shopping lists ----

    private static boolean member(JsonObject l, String phone) {
        return str(l, "owner").equals(phone) || l.getAsJsonArray("members").contains(Json.of(phone));
    }

    private JsonArray listsOf(String phone, String marketId) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : store.table("lists").entrySet()) {
            JsonObject l = e.getValue().getAsJsonObject();
            if (member(l, Json.phone(phone)) && (marketId == null || marketId.equals(str(l, "market_id")))) {
                out.add(obj("id", integer(l, "id"), "name", str(l, "name"), "open_edition", bool(l, "open_edition")));
            }
        }
        return out;
    }

    private MockResponse saveList(JsonObject b) {
        String phone = Json.phone(str(b, "phone_number"));
        JsonObject l;
        if (has(b, "id")) {
            l = store.list(integer(b, "id"));
            if (!member(l, phone)) return fail(403, "Você não participa desta lista.");
        } else {
            int id = store.nextId();
            l = obj("id", id, "name", str(b, "name", "Minha lista"), "owner", phone, "market_id", str(b, "market_id"), "members", new JsonArray(),
                    "items", new JsonObject(), "open_edition", true);
            store.table("lists").add(String.valueOf(id), l);
        }
        if (has(b, "name")) l.addProperty("name", str(b, "name"));
        JsonObject items = l.getAsJsonObject("items");
        if (bool(b, "should_override_items")) for (String k : new ArrayList<>(items.keySet())) items.remove(k);
        for (JsonObject add : list(b.get("products_to_add"))) {
            String pid = str(add, "product_id");
            int amount = integer(add, "amount") + (items.has(pid) ? integer(items.getAsJsonObject(pid), "amount") : 0);
            items.add(pid, obj("product_id", Integer.parseInt(pid), "amount", amount, "by", phone));
        }
        if (b.has("products_to_remove") && b.get("products_to_remove").isJsonArray()) {
            for (JsonElement r : b.getAsJsonArray("products_to_remove")) items.remove(r.isJsonObject() ? str(r.getAsJsonObject(), "product_id") : r.getAsString());
        }
        l.addProperty("updated_at", Json.isoDate(new Date()));
        return ok(obj("market_list", obj("id", integer(l, "id"), "name", str(l, "name"), "open_edition", bool(l, "open_edition"))));
    }

    private String nameOf(String phone) {
        JsonObject c = store.customer(phone);
        return c != null && has(c, "name") ? str(c, "name") : phone;
    }

    private JsonObject listDetail(JsonObject l) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonElement> e : l.getAsJsonObject("items").entrySet()) {
            JsonObject i = e.getValue().getAsJsonObject(), p = store.productOrNull(integer(i, "product_id"));
            boolean unavailable = p == null || !bool(p, "visibility") || num(p, "stock") <= 0;
            JsonObject item = obj("product_id", integer(i, "product_id"), "amount", integer(i, "amount"),
                    "description", p == null ? "Produto indisponível" : str(p, "description"), "image", p == null ? "" : str(p, "image"),
                    "is_unavailable", unavailable, "client_name", nameOf(str(i, "by")), "available", !unavailable);
            if (p != null && has(p, "amount_in_kilo")) item.add("amount_in_kilo", p.get("amount_in_kilo"));
            items.add(item);
        }
        return obj("list_items", items, "is_shared", l.getAsJsonArray("members").size() > 0,
                "last_update", obj("time", str(l, "updated_at", Json.isoDate(new Date()))));
    }

    private MockResponse deleteList(JsonObject l, String phone) {
        if (str(l, "owner").equals(phone)) {
            store.table("lists").remove(str(l, "id"));
        } else if (!l.getAsJsonArray("members").remove(Json.of(phone))) {
            return fail(403, "Você não participa desta lista.");
        }
        return ok(new JsonObject());
    }

    private MockResponse renameList(JsonObject l, JsonObject b) {
        if (!member(l, Json.phone(str(b, "phone_number")))) return fail(403, "Você não participa desta lista.");
        if (!has(b, "name") || str(b, "name").trim().isEmpty()) return fail(422, "Dê um nome à lista.");
        l.addProperty("name", str(b, "name").trim());
        l.addProperty("updated_at", Json.isoDate(new Date()));
        return ok(new JsonObject());
    }

    private JsonArray listUsers(JsonObject l) {
        JsonArray users = new JsonArray();
        users.add(obj("name", nameOf(str(l, "owner"))));
        for (JsonElement m : l.getAsJsonArray("members")) users.add(obj("name", nameOf(m.getAsString())));
        return users;
    }

    private MockResponse invite(JsonObject b) {
        JsonObject l = store.list(integer(b, "id"));
        String phone = Json.phone(str(b, "phone_number"));
        if (phone.isEmpty()) return fail(422, "Informe o telefone do convidado.");
        if (!member(l, phone)) l.getAsJsonArray("members").add(phone);
        return ok(new JsonObject());
    }

    private MockResponse leave(JsonObject b) {
        JsonObject l = store.list(integer(b, "id"));
        String phone = Json.phone(str(b, "phone_number"));
        if (str(l, "owner").equals(phone)) return fail(422, "Quem criou a lista não pode sair dela.");
        if (!l.getAsJsonArray("members").remove(Json.of(phone))) return fail(403, "Você não participa desta lista.");
        return ok(new JsonObject());
    }

    private MockResponse reminder(JsonObject l) {
        return l.has("reminder") ? ok(l.get("reminder")) : fail(404, "Lista sem lembrete.");
    }

    /** Weekday mode sends weekday with a null time_interval; period mode the other way round. */
    private MockResponse saveReminder(JsonObject l, JsonObject b) {
        if (!has(b, "send_time") || !has(b, "weekday") && !has(b, "time_interval")) return fail(422, "Informe o dia ou o intervalo e o horário.");
        l.add("reminder", obj("weekday", has(b, "weekday") ? integer(b, "weekday") : null,
                "time_interval", has(b, "time_interval") ? integer(b, "time_interval") : null, "send_time", str(b, "send_time")));
        return ok(l.get("reminder"));
    }

    // ---- chats ----

    private MockResponse openChat(JsonObject b) {
        String phone = Json.phone(str(b, "phone_number")), market = str(b, "market_id", "201");
        for (Map.Entry<String, JsonElement> e : store.table("chats").entrySet()) {
            JsonObject chat = e.getValue().getAsJsonObject();
            if (!has(chat, "order_id") && str(chat, "phone").equals(phone) && str(chat, "market_id").equals(market)) return ok(obj("chat_id", integer(chat, "id")));
        }
        return ok(obj("chat_id", newChat(phone, str(b, "name", nameOf(phone)), market, null)));
    }

    private MockResponse orderChat(JsonObject order) {
        for (Map.Entry<String, JsonElement> e : store.table("chats").entrySet()) {
            JsonObject chat = e.getValue().getAsJsonObject();
            if (str(order, "id").equals(str(chat, "order_id"))) return ok(obj("chat_id", integer(chat, "id")));
        }
        String name = str(Json.child(order, "client"), "name", nameOf(str(order, "phone")));
        return ok(obj("chat_id", newChat(str(order, "phone"), name, str(order, "market_id"), integer(order, "id"))));
    }

    private int newChat(String phone, String name, String marketId, Integer orderId) {
        int id = store.nextId();
        store.table("chats").add(String.valueOf(id), obj("id", id, "phone", phone, "name", name, "market_id", marketId, "order_id", orderId,
                "messages", new JsonArray()));
        addMessage(id, orderId == null ? "Olá! Como podemos ajudar?" : "Olá! Estamos acompanhando o seu pedido. Como podemos ajudar?", true);
        return id;
    }

    void addMessage(int chatId, String text, boolean fromMarket) {
        JsonObject chat = store.chat(chatId);
        Date now = new Date();
        String author = fromMarket ? str(store.market(str(chat, "market_id")), "name") : str(chat, "name");
        chat.getAsJsonArray("messages").add(obj("text", text, "author", author, "created_at_time", Json.format("HH:mm", now),
                "created_at_date", Json.format("dd/MM/yyyy", now), "from_market", fromMarket));
        String all = chat.getAsJsonArray("messages").toString();
        for (WebSocket ws : sockets.getOrDefault(chatId, new ArrayList<>())) ws.send(all);
    }

    /** The chat socket: sends the whole conversation on open and after every message. */
    MockResponse socket(Backend.Call c) {
        if (!c.is("GET", "chats/*")) return fail(404, "Sem socket em " + c.route);
        int chatId = c.intArg(0);
        store.chat(chatId);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override public void onOpen(WebSocket ws, Response response) {
                synchronized (backend) {
                    sockets.computeIfAbsent(chatId, k -> new ArrayList<>()).add(ws);
                    ws.send(store.chat(chatId).getAsJsonArray("messages").toString());
                }
            }

            @Override public void onMessage(WebSocket ws, String text) {
                synchronized (backend) {
                    if (text.equals("market_messages_readed")) store.chat(chatId).addProperty("read_by_customer_at", Json.isoDate(new Date()));
                }
            }

            @Override public void onClosing(WebSocket ws, int code, String reason) {
                forget(ws);
                ws.close(1000, null);
            }

            @Override public void onFailure(WebSocket ws, Throwable t, Response response) {
                forget(ws);
            }

            private void forget(WebSocket ws) {
                synchronized (backend) {
                    sockets.getOrDefault(chatId, new ArrayList<>()).remove(ws);
                }
            }
        });
    }

    // ---- postal codes and payment gateway ----

    MockResponse viacep(Backend.Call c) {
        if (!c.is("GET", "ws/*/json") || !c.arg(0).matches("\\d{8}")) return new MockResponse().setResponseCode(400).setBody("Bad Request");
        JsonObject place = store.data.getAsJsonObject("postal_codes").getAsJsonObject(c.arg(0));
        if (place == null) return ok(obj("erro", true));
        String cep = c.arg(0).substring(0, 5) + "-" + c.arg(0).substring(5);
        return ok(obj("cep", cep, "logradouro", str(place, "street"), "complemento", "", "bairro", str(place, "neighborhood"),
                "localidade", str(place, "locality"), "uf", str(place, "state")));
    }

    /** The billing gateway: records every authorization and declines unless a test approved payments. */
    MockResponse gateway(Backend.Call c) {
        if (c.is("GET", "picpay/pay/*")) return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body><h1>PicPay</h1><p>Pedido " + c.arg(0) + "</p></body></html>");
        if (!c.is("POST", "authorizations/authorize")) return fail(404, "Rota desconhecida no gateway");
        JsonObject b = c.json();
        JsonObject order = null;
        for (JsonObject o : store.orders()) if (str(o, "id").equals(str(b, "order_id"))) order = o;
        if (order == null) return fail(422, "Pedido não encontrado para autorização.");
        JsonObject payment = new JsonObject();
        for (Map.Entry<String, JsonElement> e : Json.child(b, "payment").entrySet()) payment.addProperty(e.getKey(), decrypt(e.getValue().getAsString()));
        if (payment.has("card_number")) {
            String number = str(payment, "card_number");
            payment.remove("card_number");
            payment.addProperty("card_last_digits", number.substring(Math.max(0, number.length() - 4)));
        }
        boolean approved = backend.paymentsApproved();
        store.log("payments").add(obj("order_id", integer(order, "id"), "company", str(b, "company"), "approved", approved, "payment", payment,
                "at", Json.isoDate(new Date())));
        if (!approved) return fail(402, "Pagamento recusado pela operadora. Tente outra forma de pagamento.");
        order.addProperty("paid", true);
        order.addProperty("anti_fraud_status", "approved");
        JsonObject reply = obj("status", "approved");
        if ("picpay".equals(str(b, "company"))) reply.addProperty("payment_url", "https://gateway.example/picpay/pay/" + str(order, "order_number"));
        return ok(reply);
    }

    /** Payment values come RSA-encrypted with the market's mpay_public_key and Base64-encoded. */
    private String decrypt(String value) {
        try {
            byte[] key = Base64.getDecoder().decode(str(store.data, "mpay_private_key"));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception | Error e) {
            return value;
        }
    }
}
