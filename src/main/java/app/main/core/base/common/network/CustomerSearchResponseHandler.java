package app.main.core.base.common.network;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;

import org.json.JSONObject;

import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.model.UserProfile;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the "customer" found by a phone search (for example a friend to invite to a shopping list)
 * and passes it on as (profile, null), or (null, message) on failure. Unlike the handlers that load
 * the signed-in customer, the profile found here is never stored.
 */
public final class CustomerSearchResponseHandler extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
    public final Function2<? super UserProfile, ? super String, Unit> callback;

    public CustomerSearchResponseHandler(Function2<? super UserProfile, ? super String, Unit> callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public Unit invoke(Request request, Response response, Result<? extends FuelJson, ? extends FuelError> result) {
        ResultKt.success(result, json -> {
            JSONObject customerJson = CommonUtilsKt.getSafeJSONObject(json.obj(), "customer");
            // No "customer" object gives a null profile, which the callback treats as not found.
            UserProfile profile = customerJson != null ? UserProfile.Companion.fromJson(customerJson.toString()) : null;
            callback.invoke(profile, null);
            return Unit.INSTANCE;
        });
        ResultKt.failure(result, error -> {
            callback.invoke(null, error.getLocalizedMessage());
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
