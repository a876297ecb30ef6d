/*
 * Success handler that reads the "tax" number from the response body and passes it as a Double,
 * with a null error, to the FloatResultDispatcher's owner function. A missing "tax" key yields 0.0
 * instead of an error.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaxResponseHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final FloatResultDispatcher callback;

    @Override
    public Unit invoke(FuelJson obj) {
        try {
            FuelJson body = (FuelJson) obj;
            Intrinsics.checkNotNullParameter(body, "it");
            JSONObject json = body.obj();
            Intrinsics.checkNotNullParameter(json, "$this$getSafeDouble");
            Intrinsics.checkNotNullParameter("tax", "key");

            // has() covers only the missing-key case; a present but non-numeric value still makes
            // getDouble throw JSONException, which is rethrown unchecked. For example, {"tax":
            // 1.5} gives 1.5 and {} gives 0.0.
            double d = !json.has("tax") ? 0.0d : json.getDouble("tax");
            this.callback.owner.invoke(Double.valueOf(d), (Object) null);
            return Unit.INSTANCE;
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
