/*
 * Parses the customer object of a successful JSON response into a UserProfile with Gson, stores it
 * when it is non-null, and passes it to the listener's callback if one is set. invoke delegates to
 * invoke2. getJSONObject throws JSONException when customer is missing or is not an object. That
 * exception is rethrown unchecked, so neither storage nor the callback runs.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import java.lang.reflect.Type;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.model.UserProfile;

import app.json.types.UserProfileType;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerProfileLoader extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final AuthorizeResultBinder listener;

    public CustomerProfileLoader(AuthorizeResultBinder listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Unit invoke(FuelJson json) {
        invoke2(json);
        return Unit.INSTANCE;
    }

    public final void invoke2(FuelJson it) {
        try {
            Intrinsics.checkNotNullParameter(it, "it");
            JSONObject customerJson = it.obj().getJSONObject("customer");
            Intrinsics.checkNotNullExpressionValue(customerJson, "customerJson");
            Gson gson = new Gson();
            // The Type from UserProfileType tells Gson which class to build from the JSON text.
            Type type = new UserProfileType().getType();
            UserProfile fromJson = (UserProfile) gson.fromJson(customerJson.toString(), type);
            if (fromJson != null) {
                fromJson.createOrUpdateStorage();
            }
            Function2 callback = this.listener.callback;
            // A listener without a callback is allowed; the parsed profile has already been stored
            // by this point.
            if (callback != null) {
                Unit unit = (Unit) callback.invoke(fromJson, null);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
