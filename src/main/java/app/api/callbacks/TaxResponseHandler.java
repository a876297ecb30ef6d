package app.api.callbacks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes the body's "tax" value to the callback as a Double, with null as the second argument.
 */
public final class TaxResponseHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final FloatResultDispatcher callback;

    @Override
    public Object d(Object obj) {
        try {
            c0.k.b.a.c.a body = (c0.k.b.a.c.a) obj;
            o0.r.c.i.e(body, "it");
            JSONObject json = body.b();
            o0.r.c.i.e(json, "$this$getSafeDouble");
            o0.r.c.i.e("tax", "key");

            // A missing "tax" key yields 0.0 rather than an error. A present value that is not
            // numeric throws JSONException, which is rethrown unchecked.
            double d = !json.has("tax") ? 0.0d : json.getDouble("tax");
            this.callback.callback.b(Double.valueOf(d), (Object) null);
            return o0.m.a;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public TaxResponseHandler(FloatResultDispatcher floatResultDispatcher) {
        super(1);
        this.callback = floatResultDispatcher;
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
