/*
 * Success branch for a customer lookup. It reads the "customer" object from the response body,
 * maps it onto the customer model with Gson, and hands it to the LoyaltyStateCallback listener
 * with a null second argument. ErrorNullResultCallbackHandler calls the same listener with null
 * and the error message.
 */
package app.api.callbacks;

import caltanor.fgl.com.caltanor.model.crm.CustomerCRMPropz;

import org.json.JSONObject;

import com.github.kittinunf.fuel.json.FuelJson;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CustomerCrmSuccessHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {

    @Override
    public Unit invoke(FuelJson it) {
        try {
            JSONObject responseJson = it.obj();
            // A missing key or a non-object value throws JSONException, which the catch rethrows
            // unchanged, so the listener is not called.
            JSONObject jsonCRMPropz = responseJson.getJSONObject("customer");
            CustomerCRMPropz customerCRMPropz = new Gson().fromJson(jsonCRMPropz.toString(), CustomerCRMPropz.class);
            callback.callback.invoke(customerCRMPropz, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final LoyaltyStateCallback callback;

    public CustomerCrmSuccessHandler(LoyaltyStateCallback loyaltyStateCallback) {
        super(1);
        callback = loyaltyStateCallback;
    }

    // Rethrows the original exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
