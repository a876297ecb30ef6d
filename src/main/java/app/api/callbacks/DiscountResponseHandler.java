/*
 * Turns a successful JSON body into a DiscountManager with Gson and reports it through the
 * Function2 held by the TaskBinderSeven that created it. The callback gets (null, message) when
 * the parsed object carries an error message, or (manager, null) otherwise, so exactly one
 * argument is non-null per call.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import caltanor.fgl.com.caltanor.utils.DiscountManager;

import org.json.JSONObject;

public final class DiscountResponseHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final TaskBinderSeven callback;

    @Override
    public Unit invoke(FuelJson obj) {
        FuelJson body = (FuelJson) obj;
        Intrinsics.checkNotNullParameter(body, "it");
        JSONObject json = body.obj();

        Objects.requireNonNull(DiscountManager.Companion);
        Intrinsics.checkNotNullParameter(json, "json");
        // The org.json object goes through its string form so that Gson can map its fields onto
        // DiscountManager.
        DiscountManager discountManager = (DiscountManager) new Gson().fromJson(json.toString(), DiscountManager.class);
        Intrinsics.checkNotNullExpressionValue(discountManager, "gson.fromJson(json.toStr…countManager::class.java)");

        String errorMessage = discountManager.getErrorMessage();
        // An error message in the body takes precedence even though the HTTP request itself
        // succeeded.
        if (errorMessage != null) {
            this.callback.callback.invoke(null, errorMessage);
        } else {
            this.callback.callback.invoke(discountManager, null);
        }
        return Unit.INSTANCE;
    }

    public DiscountResponseHandler(TaskBinderSeven taskBinderSeven) {
        super(1);
        this.callback = taskBinderSeven;
    }
}
