/*
 * Success handler that pulls the discount_coupons array from a JSON response and passes the
 * decoded Coupon list to the owner's callback as (list, null).
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Objects;

import app.json.types.CouponListType;
import caltanor.fgl.com.caltanor.model.Coupon;

import org.json.JSONArray;

public final class CouponParser extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final ResultCallbackBinderC owner;

    @Override
    public Unit invoke(FuelJson o) {
        try {
            FuelJson response = (FuelJson) o;
            Intrinsics.checkNotNullParameter(response, "it");
            // A missing key throws JSONException here. sneakyThrow rethrows it unchanged, so the
            // callback is not called for that response.
            JSONArray jSONArray = response.obj().getJSONArray("discount_coupons");
            Coupon.Companion couponCompanion = Coupon.Companion;
            Intrinsics.checkNotNullExpressionValue(jSONArray, "couponsJson");
            Objects.requireNonNull(couponCompanion);
            Intrinsics.checkNotNullParameter(jSONArray, "json");
            // The array is converted back to text so that Gson can decode it with the list element
            // type that CouponListType supplies.
            List list = (List) new Gson().fromJson(jSONArray.toString(),
                    new CouponListType().getType());
            this.owner.callback.invoke(list, null);
            return Unit.INSTANCE;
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
