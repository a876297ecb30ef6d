package app.api.callbacks;

import java.nio.charset.Charset;
import java.util.List;

import caltanor.fgl.com.caltanor.model.CartCheckingProblem;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CartProblemParser extends o0.r.c.j implements o0.r.b.l<z0.b.a.a<MarketItemsFetcher>, o0.m> {
    public final ErrorCodeHandler owner;
    public final c0.k.b.a.b.q response;

    /**
     * Runs on a failed request. The error body is decoded, and its problems array is delivered to
     * the listener's callback as a result with a null error.
     */
    @Override
    public Object d(Object o) {
        try {
            o0.r.c.i.e((z0.b.a.a) o, "$receiver");
            byte[] data = this.response.d.a();
            Charset charset = o0.x.a.a;
            String body = new String(data, charset);
            // Invalid JSON or a missing problems key throws here. The exception is rethrown
            // unchecked, so the listener hears nothing.
            JSONArray jSONArray = new JSONObject(body).getJSONArray("problems");
            List<CartCheckingProblem> list = CartCheckingProblem.Companion.parse(jSONArray);
            this.owner.listener.callback.b(list, null);
            return o0.m.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public CartProblemParser(ErrorCodeHandler errorCodeHandler, c0.k.b.a.b.q qVar) {
        super(1);
        this.owner = errorCodeHandler;
        this.response = qVar;
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
