package app.api.callbacks;

import java.util.List;
import java.util.Objects;

import app.json.types.ProductDetailsPropzListType;
import caltanor.fgl.com.caltanor.model.ProductDetailsPropz;

import org.json.JSONArray;

/**
 * Success handler. It parses the items array of the response body and passes the list to the
 * owner's callback with a null error.
 */
public final class ProductDetailsParser extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final ResultCallbackBinderB owner;

    @Override
    public Object d(Object o) {
        try {
            c0.k.b.a.c.a response = (c0.k.b.a.c.a) o;
            o0.r.c.i.e(response, "it");
            // A body without an items array throws JSONException. The exception is rethrown
            // unchecked rather than reported through callback, so the callback is never called.
            JSONArray jSONArray = response.b().getJSONArray("items");
            ProductDetailsPropz.ProductDetailsPropzCompanion productDetailsPropzCompanion = ProductDetailsPropz.Companion;
            o0.r.c.i.d(jSONArray, "items");
            Objects.requireNonNull(productDetailsPropzCompanion);
            o0.r.c.i.e(jSONArray, "json");
            List list = (List) c0.d.a.a.b.L(jSONArray, new c0.l.c.k(), new ProductDetailsPropzListType().b,
                    "gson.fromJson(json.toString(), type)");
            this.owner.callback.b(list, null);
            return o0.m.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ProductDetailsParser(ResultCallbackBinderB resultCallbackBinderB) {
        super(1);
        this.owner = resultCallbackBinderB;
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
