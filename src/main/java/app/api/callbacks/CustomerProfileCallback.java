/*
 * Parses the customer object of a successful JSON response into a UserProfile, stores it when
 * parsing succeeds, and passes it to the listener's callback with a null error. invoke delegates
 * to invoke2, which calls the callback even when fromJson returns null, so a profile that fails to
 * parse arrives as null.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.model.UserProfile;

import app.util.CommonUtilsKt;

import org.json.JSONObject;

public final class CustomerProfileCallback extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final CallbackResultBinder $listener;

    public CustomerProfileCallback(CallbackResultBinder callbackResultBinder) {
        super(1);
        this.$listener = callbackResultBinder;
    }

    @Override
    public Unit invoke(FuelJson json) {
        invoke2(json);
        return Unit.INSTANCE;
    }

    public final void invoke2(FuelJson it) {
        Intrinsics.checkNotNullParameter(it, "it");
        JSONObject customerJson = CommonUtilsKt.getSafeJSONObject(it.obj(), "customer");
        // String.valueOf renders a null object as the text "null", so fromJson always receives a
        // string.
        UserProfile fromJson = UserProfile.Companion.fromJson(String.valueOf(customerJson));
        if (fromJson != null) {
            fromJson.createOrUpdateStorage();
        }
        this.$listener.callback.invoke(fromJson, null);
    }
}
