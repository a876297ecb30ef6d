// Backend stand-in for local runs and tests: a stand-in for the shop's backend, not the real server.
// A MockWebServer on localhost whose Dispatcher routes on method + path. The app rewrites every
// https://<host><path> to <base>/<host><path> (app.util.HostSetting), so the first path segment is
// the original host: *.example hosts are the shop API (Shop), crm.example the loyalty clubs (Club),
// gateway.example the payment gateway, images.example / crm-images.example / chart.googleapis.com
// generated pictures (Pictures), viacep.com.br postal codes. State lives in memory for the server's life.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class Backend {
    /** MockWebServer logs every request at INFO; kept quiet (a strong reference keeps the level). */
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());
    private final MockWebServer server = new MockWebServer();
    private final String base;
    final Store store = new Store();
    final Shop shop = new Shop(this);
    final Club club = new Club(this);
    private final Set<String> tokens = new HashSet<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private boolean approvePayments;

    private Backend(int port) throws IOException {
        LOG.setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(InetAddress.getByName("localhost"), port);
        base = "http://localhost:" + server.getPort();
    }

    /** Starts the stand-in on the port given (default 8080) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.url());
        System.out.println("Run the app with -Dapp.backend.url=" + backend.url());
        try {
            new java.util.concurrent.CountDownLatch(1).await();
        } catch (InterruptedException e) {
            backend.shutdown();
        }
    }

    /** Starts a fresh stand-in (seed data, no state) on a free port. */
    public static Backend start() {
        try {
            return new Backend(0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** Base URL, e.g. http://localhost:41234; give it to the app as system property app.backend.url. */
    public String url() {
        return base;
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    // ---- test switches (for tests only; nothing in the app can reach them) ----

    /** The payment gateway declines every authorization unless a test calls this with true. */
    public synchronized void approvePayments(boolean approve) {
        approvePayments = approve;
    }

    synchronized boolean paymentsApproved() {
        return approvePayments;
    }

    /** Version the app_version endpoint announces (the app's own build is 592). */
    public synchronized void setAppVersion(int version, boolean mandatory) {
        store.data.add("app_version", Json.obj("version", version, "mandatory", mandatory));
    }

    /** Sign-in provider the authentication-flags endpoint chooses: "none" or "firebase". */
    public synchronized void setAuthProvider(String name) {
        store.data.addProperty("authentication", name);
    }

    /** Forgets every issued access token, so the next Bearer request gets 401 and the app refreshes. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    public synchronized void setStock(int productId, long stock) {
        store.product(productId).addProperty("stock", stock);
    }

    public synchronized void setPrice(int productId, double price) {
        JsonObject p = store.product(productId);
        p.addProperty("price", price);
        p.addProperty("original_price", price);
        p.add("offers", new JsonArray());
    }

    /** Moves a stored order on: pending, confirmed, separating, delivering, done or canceled. */
    public synchronized void setOrderStatus(String orderNumber, String status) {
        store.orderByNumber(orderNumber).addProperty("status", status);
    }

    /** Anti-fraud status the order-status endpoint reports for every order (null: the order's own). */
    public synchronized void setAntifraudStatus(String status) {
        store.data.addProperty("anti_fraud_status", status);
    }

    /** Notice for a market id, or for the brand when marketId is null; description null removes it. */
    public synchronized void setNotice(String marketId, String description, boolean closeApp) {
        store.setNotice(marketId, description, closeApp);
    }

    /** CRM company of the brand: propz, mercafacil or izio, with what the seed's crm_companies gives that company's club. */
    public synchronized void setCrmCompany(String company) {
        JsonObject crm = store.data.getAsJsonObject("brand").getAsJsonObject("crm");
        crm.addProperty("company", company);
        JsonObject settings = store.data.getAsJsonObject("crm_companies").getAsJsonObject(company);
        crm.addProperty("provides_offers", settings == null || !settings.has("provides_offers") || settings.get("provides_offers").getAsBoolean());
    }

    /** The store writes in a chat; the chat's sockets get the whole list. */
    public synchronized void marketMessage(int chatId, String text) {
        shop.addMessage(chatId, text, true);
    }

    /** Deep copy of a stored collection: orders, customers, lists, chats, ratings, suggestions,
     * order_logs, payments, data_mails, crm_customers, products. */
    public synchronized JsonElement state(String name) {
        return store.db.get(name).deepCopy();
    }

    /** Every request received so far, oldest first. */
    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    // ---- dispatching ----

    /** One received request; route is the path after the host with the version prefix removed. */
    public static final class Call {
        public final String method, host, route, body;
        public final HttpUrl url;
        public final Headers headers;
        final String[] seg;
        final List<String> args = new ArrayList<>();

        Call(RecordedRequest r) {
            url = r.getRequestUrl();
            headers = r.getHeaders();
            body = r.getBody().readUtf8();
            String override = r.getHeader("X-HTTP-Method-Override");
            method = override != null ? override.toUpperCase() : r.getMethod();
            List<String> s = new ArrayList<>(url.pathSegments());
            s.removeIf(String::isEmpty);
            host = s.isEmpty() ? "" : s.remove(0);
            if (host.endsWith(".example") && !host.startsWith("crm")) {
                if (s.size() > 1 && s.get(0).matches("mapp|api|app") && s.get(1).matches("v\\d+")) s.subList(0, 2).clear();
                else if (!s.isEmpty() && s.get(0).matches("v\\d+")) s.remove(0);
            }
            seg = s.toArray(new String[0]);
            route = String.join("/", s);
        }

        /** Matches method and a path pattern where * stands for one segment (captured in args). */
        boolean is(String m, String pattern) {
            String[] p = pattern.split("/");
            if (!method.equals(m) || p.length != seg.length) return false;
            args.clear();
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("*")) args.add(seg[i]);
                else if (!p[i].equals(seg[i])) return false;
            }
            return true;
        }

        String arg(int i) {
            return args.get(i);
        }

        int intArg(int i) {
            return Integer.parseInt(args.get(i));
        }

        String q(String name) {
            return url.queryParameter(name);
        }

        JsonObject json() {
            return body.isEmpty() ? new JsonObject() : Json.parse(body).getAsJsonObject();
        }

        String header(String name) {
            return headers.get(name);
        }

        @Override public String toString() {
            return method + " " + url.encodedPath() + (url.encodedQuery() == null ? "" : "?" + url.encodedQuery());
        }
    }

    private synchronized MockResponse handle(RecordedRequest request) {
        Call call = new Call(request);
        calls.add(call);
        try {
            String host = call.host;
            if ("websocket".equalsIgnoreCase(call.header("Upgrade"))) return shop.socket(call);
            if (host.equals("viacep.com.br")) return shop.viacep(call);
            if (host.equals("chart.googleapis.com")) return Pictures.qr(call.q("chl"), call.q("chs"));
            if (host.equals("images.example") || host.equals("crm-images.example")) return Pictures.solid(call.url.toString());
            if (host.equals("device.clearsale.com.br")) return new MockResponse().setResponseCode(204);
            if (host.equals("gateway.example")) return shop.gateway(call);
            if (host.equals("crm.example")) return club.handle(call);
            if (!host.endsWith(".example")) return error(404, "Host desconhecido: " + host);
            if (call.is("POST", "oauth/token")) return issueToken();
            String auth = call.header("Authorization");
            if (auth != null && auth.startsWith("Bearer") && !tokens.contains(auth.substring(6).trim())) {
                return json(401, Json.obj("message", "Token de acesso inválido ou expirado"));
            }
            MockResponse response = shop.handle(call);
            return response != null ? response : error(404, "Rota desconhecida: " + call);
        } catch (Store.NotFound e) {
            return error(404, e.getMessage());
        } catch (NumberFormatException e) {
            return error(404, "Id inválido: " + e.getMessage());
        } catch (com.google.gson.JsonParseException e) {
            return error(400, "JSON inválido: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return error(500, "Erro no servidor: " + e);
        }
    }

    private MockResponse issueToken() {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return json(200, Json.obj("access_token", token, "token_type", "Bearer", "expires_in", 7200));
    }

    /** JSON reply; images.example and gateway.example URLs in it point at this server (Glide and the browser open them as given). */
    MockResponse json(int status, JsonElement body) {
        String text = body.toString().replace("https://images.example/", base + "/images.example/")
                .replace("https://gateway.example/", base + "/gateway.example/");
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8").setBody(text);
    }

    MockResponse ok(JsonElement body) {
        return json(200, body);
    }

    MockResponse error(int status, String message) {
        return json(status, Json.obj("message", message));
    }

    static MockResponse bytes(String type, byte[] data) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(data));
    }
}
