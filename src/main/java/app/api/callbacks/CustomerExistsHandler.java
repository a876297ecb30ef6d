package app.api.callbacks;

import org.json.JSONObject;

public final class CustomerExistsHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final FlowLambdaWithListener owner;

    public CustomerExistsHandler(FlowLambdaWithListener owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object d(Object o) {
        try {
            c0.k.b.a.c.a it = (c0.k.b.a.c.a) o;
            o0.r.c.i.e(it, "it");
            // This throws if "payload" is missing or is not an object. The exception escapes
            // unchecked through rethrow, and the callback is then not called.
            JSONObject payload = it.b().getJSONObject("payload");
            // An absent "cod_pessoa" counts as null under isNull, so it gives false just as an
            // explicit null does.
            this.owner.callback.d(Boolean.valueOf(!payload.isNull("cod_pessoa")));
            return o0.m.a;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
