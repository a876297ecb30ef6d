// Loyalty-club servers of the backend stand-in (a stand-in, not the real Propz, Mercafacil or Izio APIs):
// served on the brand's crm.base_url (crm.example), answered from the stored club customers and offers.
package backend;

import static backend.Json.bool;
import static backend.Json.has;
import static backend.Json.integer;
import static backend.Json.list;
import static backend.Json.obj;
import static backend.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;

/**
 * Routes each request by path prefix to one of three club dialects, each with its own credential
 * check: retail/ paths need Basic auth built from the brand's crm token and secret, v1/ paths a
 * Bearer token, and PessoaRest paths the token in a tokenAutenticacao header. All three read and
 * write one crm_customers table keyed by the CPF's digits, so a customer created through one
 * dialect is visible to the others. Offers are served from crm_offers, and any route a dialect
 * does not match falls through to a 404.
 */
final class Club {
    /** Izio field -> club customer field (address fields live under "address"). */
    private static final String[][] IZIO = {{"nom_pessoa", "name"}, {"des_email", "email"}, {"des_nro_celular", "phone"}, {"des_sexo", "gender"},
            {"des_endereco", "address.street"}, {"des_nro_endereco", "address.number"}, {"des_complemento", "address.complement"},
            {"des_bairro", "address.neighborhood"}, {"des_cidade", "address.city"}, {"des_estado", "address.state"}, {"des_cep", "address.cep"}};
    private final Backend backend;
    private final Store store;

    Club(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    private JsonObject crm() {
        return store.data.getAsJsonObject("brand").getAsJsonObject("crm");
    }

    private JsonObject customer(String cpf) {
        return store.table("crm_customers").getAsJsonObject(Json.digits(cpf));
    }

    MockResponse handle(Backend.Call c) {
        String token = str(crm(), "token");
        if (c.route.startsWith("retail/")) {
            String basic = "Basic " + Base64.getEncoder().encodeToString((token + ":" + str(crm(), "secret")).getBytes(StandardCharsets.UTF_8));
            if (!basic.equals(c.header("Authorization"))) return backend.error(401, "Credenciais Propz inválidas");
            if (c.is("POST", "retail/pos/loyalty-program-state/v1")) return loyaltyState(str(c.json(), "customerId"));
            if (c.is("GET", "retail/promotions")) return promotions(c.q("offset"), c.q("limit"));
            if (c.is("GET", "retail/skus")) return skus(c.q("skuId"));
        } else if (c.route.startsWith("v1/")) {
            if (!("Bearer " + token).equals(c.header("Authorization"))) return backend.error(401, "Token Mercafacil inválido");
            if (c.is("GET", "v1/loyalty/*")) {
                JsonObject customer = customer(c.arg(0));
                return customer == null ? backend.error(404, "Cliente não encontrado") : backend.ok(obj("loyalty", bool(customer, "loyal")));
            }
            if (c.is("GET", "v1/user-sales/*")) return userSales(customer(c.arg(0)));
            if (c.is("POST", "v1/user")) return saveMercafacilUser(Json.child(c.json(), "user"));
        } else if (c.route.startsWith("PessoaRest/api/Pessoa/")) {
            if (!token.equals(c.header("tokenAutenticacao"))) return izioError(401, "Token de autenticação inválido");
            JsonObject body = c.json();
            JsonObject customer = customer(str(body, "cod_cpf"));
            if (c.is("POST", "PessoaRest/api/Pessoa/VerificarPessoaExiste/token")) {
                return backend.ok(obj("payload", obj("cod_pessoa", customer == null ? null : integer(customer, "id"))));
            }
            if (c.is("POST", "PessoaRest/api/Pessoa/ConsultarPessoa/token")) {
                return customer == null ? izioError(404, "Pessoa não encontrada") : backend.ok(obj("payload", izio(customer)));
            }
            boolean insert = c.is("POST", "PessoaRest/api/Pessoa/InserirPessoa/*");
            if (insert || c.is("POST", "PessoaRest/api/Pessoa/AtualizarPessoa/*")) {
                if (Json.digits(str(body, "cod_cpf")).isEmpty()) return izioError(400, "CPF obrigatório");
                if (insert == (customer != null)) return izioError(insert ? 400 : 404, insert ? "Pessoa já cadastrada" : "Pessoa não encontrada");
                if (customer == null) customer = newCustomer(str(body, "cod_cpf"));
                for (String[] f : IZIO) if (has(body, f[0])) put(customer, f[1], str(body, f[0]));
                return backend.ok(obj("payload", obj("cod_pessoa", integer(customer, "id"))));
            }
        }
        return backend.error(404, "Rota desconhecida no clube: " + c.route);
    }

    private MockResponse izioError(int status, String message) {
        return backend.json(status, obj("errors", Json.arr(List.of(obj("message", message)))));
    }

    private JsonObject newCustomer(String cpf) {
        JsonObject customer = obj("id", store.nextId(), "cpf", Json.digits(cpf), "name", "", "loyal", true, "registered", true, "profile_complete", false,
                "store", 201, "address", new JsonObject());
        store.table("crm_customers").add(Json.digits(cpf), customer);
        return customer;
    }

    private static void put(JsonObject customer, String field, String value) {
        if (field.startsWith("address.")) customer.getAsJsonObject("address").addProperty(field.substring(8), value);
        else customer.addProperty(field, value);
    }

    // ---- Propz ----

    private MockResponse loyaltyState(String cpf) {
        JsonObject customer = customer(cpf);
        if (customer == null) return backend.ok(obj("customer", obj("firstName", "", "profileComplete", false, "registered", false)));
        return backend.ok(obj("customer", obj("firstName", str(customer, "name", " ").split(" ")[0], "profileComplete", bool(customer, "profile_complete"),
                "registered", bool(customer, "registered"))));
    }

    private MockResponse promotions(String offset, String limit) {
        List<JsonObject> offers = list(store.data.get("crm_offers"));
        int from = offset == null ? 0 : Integer.parseInt(offset), size = limit == null ? 200 : Integer.parseInt(limit);
        JsonArray items = new JsonArray();
        for (JsonObject o : offers.subList(Math.min(from, offers.size()), Math.min(from + size, offers.size()))) {
            items.add(obj("promotionId", str(o, "id"), "name", str(o, "name"), "description", str(o, "description"), "active", true,
                    "endDate", str(o, "end_date"), "urlImage1", "https://images.example/club/" + str(o, "id") + ".png",
                    "remainingRedeemQuantity", integer(o, "max_per_client"), "properties", obj("PRODUCT_ID_INCLUSION", str(o, "sku")),
                    "originalPrice", o.get("original_price"), "finalPrice", o.get("final_price"), "minQuantity", integer(o, "min_quantity")));
        }
        return backend.ok(obj("items", items));
    }

    private MockResponse skus(String skuIds) {
        JsonArray items = new JsonArray();
        for (String sku : (skuIds == null ? "" : skuIds).split(",")) {
            for (JsonObject o : list(store.data.get("crm_offers"))) {
                if (!str(o, "sku").equals(sku.trim())) continue;
                JsonObject p = store.product(integer(o, "product_id"));
                boolean bulk = has(p, "amount_in_kilo");
                items.add(obj("skuId", sku.trim(), "gtin", str(p, "bar_code"), "name", str(p, "description"), "unit", bulk ? 0 : 1,
                        "packageUnit", bulk ? "KG" : "UN"));
            }
        }
        return backend.ok(obj("items", items));
    }

    // ---- Mercafacil ----

    private MockResponse userSales(JsonObject customer) {
        if (customer == null) return backend.error(404, "Cliente não encontrado");
        JsonArray discounts = new JsonArray();
        if (bool(customer, "loyal")) {
            for (JsonObject o : list(store.data.get("crm_offers"))) {
                JsonObject p = store.product(integer(o, "product_id"));
                discounts.add(obj("code", str(o, "id"), "sku", str(o, "sku"), "name", str(o, "name"), "ean", str(p, "bar_code"),
                        "image_url", str(p, "image"), "type", "generalized", "price", o.get("original_price"), "value", o.get("final_price"),
                        "end_date", str(o, "end_date"), "maximum_per_client", integer(o, "max_per_client")));
            }
        }
        return backend.ok(obj("loyalty", bool(customer, "loyal"), "user_name", str(customer, "name"), "user_birth_date", str(customer, "birth_date"),
                "product_discounts", discounts));
    }

    private MockResponse saveMercafacilUser(JsonObject user) {
        if (Json.digits(str(user, "client_id")).isEmpty()) return backend.error(422, "client_id obrigatório");
        JsonObject customer = customer(str(user, "client_id"));
        if (customer == null) customer = newCustomer(str(user, "client_id"));
        for (String k : new String[]{"name", "email", "phone", "birth_date", "gender"}) if (has(user, k)) customer.add(k, user.get(k));
        if (user.has("address")) {
            JsonObject a = Json.child(user, "address");
            customer.add("address", obj("street", str(a, "street"), "number", str(a, "number"), "complement", str(a, "complement"),
                    "neighborhood", str(a, "neighborhood"), "city", str(a, "city"), "state", str(a, "federative_unit"), "cep", Json.digits(str(a, "postal_code"))));
        }
        customer.addProperty("profile_complete", has(customer, "email") && has(customer, "birth_date") && has(customer.getAsJsonObject("address"), "street"));
        JsonObject a = customer.getAsJsonObject("address");
        return backend.ok(obj("id", integer(customer, "id"), "name", str(customer, "name"), "document_no", str(customer, "cpf"),
                "email", str(customer, "email"), "birth_date", str(customer, "birth_date"), "gender", str(customer, "gender"), "phone", str(customer, "phone"),
                "address", obj("street", str(a, "street"), "number", str(a, "number"), "complement", str(a, "complement"), "neighborhood", str(a, "neighborhood"),
                        "city", str(a, "city"), "federative_unit", str(a, "state"), "postal_code", str(a, "cep"))));
    }

    // ---- Izio ----

    private static JsonObject izio(JsonObject c) {
        JsonObject a = c.getAsJsonObject("address");
        String[] birth = str(c, "birth_date", "0000-00-00").split("-");
        String gender = str(c, "gender", "O");
        int id = integer(c, "id");
        return obj("cod_pessoa", id, "cod_usuario", id, "cod_classif_pessoa", bool(c, "loyal") ? 1 : 0, "nom_pessoa", str(c, "name"),
                "cod_cpf", str(c, "cpf"), "des_endereco", str(a, "street", ""), "des_nro_endereco", Integer.parseInt("0" + Json.digits(str(a, "number"))),
                "des_complemento", str(a, "complement", ""), "des_nro_celular", str(c, "phone", ""), "des_sexo", gender.equals("U") ? "O" : gender,
                "des_cep", str(a, "cep", ""), "des_cidade", str(a, "city", ""), "des_estado", str(a, "state", ""), "des_bairro", str(a, "neighborhood", ""),
                "dia_aniversario", Integer.parseInt(birth.length > 2 ? birth[2] : "0"), "mes_aniversario", Integer.parseInt(birth.length > 1 ? birth[1] : "0"),
                "des_email", str(c, "email", ""), "cod_loja", integer(c, "store"));
    }
}
