/*
 * Reads payment_url from a successful JSON response and passes it to the adapter's inner callback,
 * reached as callback.callback, with a null error. invoke delegates to invoke2. This class has no
 * JSONException handling, unlike the sibling callbacks that use getJSONArray.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util.CommonUtilsKt;

public final class PaymentUrlCallback extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final AuthorizeCallbackAdapter callback;

    public PaymentUrlCallback(AuthorizeCallbackAdapter callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Unit invoke(FuelJson json) {
        invoke2(json);
        return Unit.INSTANCE;
    }

    public final void invoke2(FuelJson it) {
        Intrinsics.checkNotNullParameter(it, "it");
        JSONObject json = it.obj();
        this.callback.callback.invoke(CommonUtilsKt.getSafeString(json, "payment_url"), null);
    }
}
