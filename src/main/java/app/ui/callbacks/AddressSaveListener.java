/*
 * Handles the positive click of an address dialog: it writes the typed street and number into the
 * shared ClientAddresss instance, reads them back with null turned into empty strings, and sends
 * them to a delivery-fee request. The request also carries the CEP from the activity's binding and
 * the stored neighborhood id. The market id in the request path comes from SessionCache or,
 * failing that, from the JSON kept under CURRENT_MARKET_V7 in the app preferences. The delivery
 * method id comes from the Order singleton. A progress dialog is shown before the request, and the
 * reply goes through FloatResultDispatcher to a DeliveryFeeCallback bound to the same activity.
 */
package app.ui.callbacks;

import kotlin.collections.CollectionsKt;

import android.content.DialogInterface;
import android.widget.EditText;

import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.api.callbacks.FloatResultDispatcher;
import app.ui.binding.ContentBinding;
import app.util.CommonUtilsKt;

import com.google.gson.Gson;

import kotlin.Pair;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.activities.AddressActivity;
import caltanor.fgl.com.caltanor.model.DeliveryMethod;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.singletons.ClientAddresss;
import caltanor.fgl.com.caltanor.singletons.Order;

// Capture address values and ask the server for delivery fee
public final class AddressSaveListener implements DialogInterface.OnClickListener {
    /**
     * Screen that owns the dialog; it supplies the CEP field, the context for the progress dialog
     * and the target of the fee callback.
     */
    public final AddressActivity activity;
    public final EditText streetField;
    public final EditText numberField;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ClientAddresss.Companion clientAddress = ClientAddresss.Companion;
        // The singleton is written before it is read back below, so the values sent are the ones
        // just typed, not earlier ones.
        clientAddress.getInstance().setStreet(this.streetField.getText().toString());
        clientAddress.getInstance().setNumber(numberField.getText().toString());
        AddressActivity activity = this.activity;
        String street = clientAddress.getInstance().getStreet();
        String number = "";
        if (street == null) {
            street = "";
        }
        String savedNumber = clientAddress.getInstance().getNumber();
        if (savedNumber != null) {
            number = savedNumber;
        }
        ContentBinding binding = activity.binding;
        String cep = binding.editTextCEP.getText().toString();
        // Use the cached market, loading it from the preferences when not cached yet
        Market market;
        if (SessionCache.cachedMarket == null) {
            try {
                AppPreferences preferences = CaltanorApplication.Accessors.getDatabase();
                // An empty stored string means no market is saved; the cache is left null, so a
                // later click reads the preferences again.
                if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
                    market = null;
                } else {
                    String json = preferences.getString("CURRENT_MARKET_V7");
                    market = new Gson().fromJson(json, Market.class);
                    SessionCache.cachedMarket = market;
                }
            } catch (Exception e) {
                SessionCache.cachedMarket = null;
                market = SessionCache.cachedMarket;
            }
        } else {
            market = SessionCache.cachedMarket;
        }
        String marketId;
        // With no market, or a market without an id, "0" is used; for example, no market and a
        // delivery method with id 2 send market 0 and method 2 in the path.
        if (market == null || (marketId = market.getId()) == null) {
            marketId = "0";
        }
        int neighborhoodId = clientAddress.getInstance().getNeighborhoodId();
        DeliveryMethod deliveryMethod = Order.Companion.getInstance().getDeliveryMethod();
        int deliveryMethodId = deliveryMethod != null ? deliveryMethod.getId() : 0;
        CommonUtilsKt.showProgressDialog(activity, "Calculando o valor da sua entrega...");
        DeliveryFeeCallback callBack = new DeliveryFeeCallback(activity);
        // The neighborhood id, street, CEP and number travel as a list of named pairs, while the
        // market and delivery method ids are built into the path; the reply reaches the callback
        // through FloatResultDispatcher.
        CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(
                "https://api.example/mapp/v2/markets/" + marketId + "/delivery_methods/" + deliveryMethodId
                + "/full_address_tax", null, null,
                CollectionsKt.listOf(new Pair[]{new Pair<>("neighborhood_id", neighborhoodId), new Pair<>("street", street),
                new Pair<>("cep", cep), new Pair<>("number", number)}), 3), new FloatResultDispatcher(callBack));
    }

    public AddressSaveListener(AddressActivity activity, EditText streetField, EditText numberField) {
        this.activity = activity;
        this.streetField = streetField;
        this.numberField = numberField;
    }
}
