package app.api.callbacks;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import app.json.types.PaymentTypeListType;
import caltanor.fgl.com.caltanor.model.PaymentType;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads the "payment_types" array from the response body and passes the resulting list to the
 * callback, with null as the second argument.
 */
public final class PaymentTypesResponseHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final TaskBinderEight callback;

    @Override
    public Object d(Object obj) {
        try {
            c0.k.b.a.c.a body = (c0.k.b.a.c.a) obj;
            o0.r.c.i.e(body, "it");
            // A missing key makes getJSONArray throw JSONException, which is rethrown unchecked,
            // so the callback is not called.
            JSONArray jSONArray = body.b().getJSONArray("payment_types");

            PaymentType.Companion companion = PaymentType.Companion;
            o0.r.c.i.d(jSONArray, "paymentTypesJson");
            Objects.requireNonNull(companion);
            o0.r.c.i.e(jSONArray, "json");
            // The element type is given as a Type from PaymentTypeListType rather than as a plain
            // class.
            Type listType = new PaymentTypeListType().b;
            List paymentTypes = (List) c0.d.a.a.b.L(jSONArray, new c0.l.c.k(), listType, "gson.fromJson(json.toString(), listType)");
            this.callback.callback.b(paymentTypes, (Object) null);
            return o0.m.a;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public PaymentTypesResponseHandler(TaskBinderEight taskBinderEight) {
        super(1);
        this.callback = taskBinderEight;
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
