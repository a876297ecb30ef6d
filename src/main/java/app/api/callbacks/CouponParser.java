package app.api.callbacks;

import java.util.List;
import java.util.Objects;

import app.json.types.CouponListType;
import caltanor.fgl.com.caltanor.model.Coupon;

import org.json.JSONArray;

public final class CouponParser extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final ResultCallbackBinderC owner;

    /**
     * Success handler. It parses the discount_coupons array into coupons and passes the list to
     * the owner's callback with a null error.
     */
    @Override
    public Object d(Object o) {
        try {
            c0.k.b.a.c.a response = (c0.k.b.a.c.a) o;
            o0.r.c.i.e(response, "it");
            // A body without discount_coupons throws JSONException. It is rethrown unchecked, and
            // callback is never called.
            JSONArray jSONArray = response.b().getJSONArray("discount_coupons");
            Coupon.Companion couponCompanion = Coupon.Companion;
            o0.r.c.i.d(jSONArray, "couponsJson");
            Objects.requireNonNull(couponCompanion);
            o0.r.c.i.e(jSONArray, "json");
            List list = (List) c0.d.a.a.b.L(jSONArray, new c0.l.c.k(), new CouponListType().b,
                    "gson.fromJson(json.toString(), type)");
            this.owner.callback.b(list, null);
            return o0.m.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public CouponParser(ResultCallbackBinderC resultCallbackBinderC) {
        super(1);
        this.owner = resultCallbackBinderC;
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
