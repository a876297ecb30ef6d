/*
 * Success handler that reads the loyalty flag from the response's JSON object and passes it to the
 * owner's single-argument callback.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class LoyaltyPointsCallback extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final ResultCallbackBinder owner;

    @Override
    public Unit invoke(FuelJson o) {
        FuelJson response = (FuelJson) o;
        Intrinsics.checkNotNullParameter(response, "it");
        JSONObject json = response.obj();
        // The value goes through CommonUtilsKt.getSafeBoolean. A failed request instead reports
        // false via LoyaltyFlagCallback.
        this.owner.callback.invoke(CommonUtilsKt.getSafeBoolean(json, "loyalty"));
        return Unit.INSTANCE;
    }

    public LoyaltyPointsCallback(ResultCallbackBinder resultCallbackBinder) {
        super(1);
        this.owner = resultCallbackBinder;
    }
}
