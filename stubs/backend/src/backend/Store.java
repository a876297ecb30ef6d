// In-memory state of the backend stand-in (a stand-in for the shop's backend, not the real server):
// the seed data of backend-data.json plus everything the app stores while the server runs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Store {
    /** Answered as 404 with its message. */
    static final class NotFound extends RuntimeException {
        private static final long serialVersionUID = 1L;

        NotFound(String message) {
            super(message);
        }
    }

    final JsonObject data;
    /** Collections keyed by id (or phone / cpf), and logs as arrays; Backend.state() copies them. */
    final JsonObject db = new JsonObject();
    /** Category, subcategory or filter id -> top category id (the product's section). */
    private final Map<Integer, Integer> section = new HashMap<>();
    private int seq = 500;

    Store() {
        data = load();
        for (JsonObject top : Json.list(data.get("categories"))) {
            int topId = Json.integer(top, "id");
            section.put(topId, topId);
            for (JsonObject sub : Json.list(top.get("subcategories"))) {
                section.put(Json.integer(sub, "id"), topId);
                for (JsonObject filter : Json.list(sub.get("subcategories"))) section.put(Json.integer(filter, "id"), topId);
            }
        }
        JsonObject products = new JsonObject();
        for (JsonObject p : Json.list(data.get("products"))) products.add(Json.str(p, "id"), withDefaults(p));
        db.add("products", products);
        JsonObject customers = new JsonObject();
        for (JsonObject c : Json.list(data.get("customers"))) customers.add(Json.phone(Json.str(c, "phone")), c);
        db.add("customers", customers);
        JsonObject crm = new JsonObject();
        for (JsonObject c : Json.list(data.get("crm_customers"))) crm.add(Json.str(c, "cpf"), c);
        db.add("crm_customers", crm);
        for (String name : new String[]{"orders", "lists", "chats"}) db.add(name, new JsonObject());
        // A returning customer's orders and shopping lists (phone 85999990001).
        for (JsonObject o : Json.list(data.get("orders"))) table("orders").add(Json.str(o, "id"), o.deepCopy());
        for (JsonObject l : Json.list(data.get("lists"))) table("lists").add(Json.str(l, "id"), l.deepCopy());
        db.add("ratings", data.getAsJsonArray("ratings").deepCopy());
        for (String name : new String[]{"suggestions", "order_logs", "payments", "data_mails"}) db.add(name, new JsonArray());
    }

    private static JsonObject load() {
        InputStream in = Store.class.getResourceAsStream("/backend-data.json");
        try (Reader reader = in != null ? new InputStreamReader(in, StandardCharsets.UTF_8)
                : Files.newBufferedReader(Paths.get("stubs/backend/data/backend-data.json"), StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend-data.json not found", e);
        }
    }

    /** Every Product key the app reads, with the seed's values over these defaults. */
    private JsonObject withDefaults(JsonObject seed) {
        int id = Json.integer(seed, "id");
        JsonObject p = Json.obj("id", id, "bar_code", "", "description", "", "category_id", 0,
                "section_id", section.getOrDefault(Json.integer(seed, "category_id"), 0),
                "image", "https://images.example/products/" + id + ".png", "aditional_info", "", "visibility", true,
                "has_free_delivery", false, "filter_category_id", 0, "is_highlight", false, "stock", 0,
                "offers", new JsonArray(), "original_price", Json.num(seed, "price"), "is_publicity", false,
                "kilogram_price", 0.0, "price", 0.0);
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) p.add(e.getKey(), e.getValue().deepCopy());
        return p;
    }

    int nextId() {
        return ++seq;
    }

    JsonObject table(String name) {
        return db.getAsJsonObject(name);
    }

    JsonArray log(String name) {
        return db.getAsJsonArray(name);
    }

    /** The row of a collection with that id; NotFound (404) with the message when there is none. */
    private JsonObject row(String name, int id, String missing) {
        JsonObject row = table(name).getAsJsonObject(String.valueOf(id));
        if (row == null) throw new NotFound(missing);
        return row;
    }

    private List<JsonObject> rows(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : table(name).entrySet()) out.add(e.getValue().getAsJsonObject());
        return out;
    }

    JsonObject product(int id) {
        return row("products", id, "Produto " + id + " não encontrado");
    }

    JsonObject productOrNull(int id) {
        return table("products").getAsJsonObject(String.valueOf(id));
    }

    List<JsonObject> products() {
        return rows("products");
    }

    JsonObject market(String id) {
        for (JsonObject m : Json.list(data.get("markets"))) if (Json.str(m, "id").equals(id)) return m;
        throw new NotFound("Loja " + id + " não encontrada");
    }

    List<JsonObject> markets() {
        return Json.list(data.get("markets"));
    }

    JsonObject deliveryMethod(JsonObject market, int id) {
        for (JsonObject m : Json.list(market.get("delivery_methods"))) if (Json.integer(m, "id") == id) return m;
        return null;
    }

    JsonObject order(int id) {
        return row("orders", id, "Pedido " + id + " não encontrado");
    }

    JsonObject orderByNumber(String number) {
        for (JsonObject o : orders()) if (Json.str(o, "order_number").equals(number)) return o;
        throw new NotFound("Pedido " + number + " não encontrado");
    }

    List<JsonObject> orders() {
        return rows("orders");
    }

    JsonObject customer(String phone) {
        return table("customers").getAsJsonObject(Json.phone(phone));
    }

    JsonObject list(int id) {
        return row("lists", id, "Lista " + id + " não encontrada");
    }

    JsonObject chat(int id) {
        return row("chats", id, "Conversa " + id + " não encontrada");
    }

    void setNotice(String marketId, String description, boolean closeApp) {
        JsonArray notices = new JsonArray();
        for (JsonObject n : Json.list(data.get("app_notices"))) {
            if (!java.util.Objects.equals(Json.str(n, "market_id"), marketId)) notices.add(n);
        }
        if (description != null) notices.add(Json.obj("market_id", marketId, "description", description, "close_app", closeApp));
        data.add("app_notices", notices);
    }
}
