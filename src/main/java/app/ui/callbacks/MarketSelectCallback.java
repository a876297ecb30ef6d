/*
 * Receives the loaded market and an error string for AddressActivity. On success it stores the
 * market both in SessionCache and, as JSON, under the preference key that BannerClickHandler reads
 * back. It then continues the drive-thru choice, either by asking for the person type or by
 * selecting the delivery type directly.
 */
package app.ui.callbacks;

import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.cart.CartManager;
import app.catalog.SessionCache;
import app.util.CommonUtilsKt;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.activities.AddressActivity;
import caltanor.fgl.com.caltanor.enums.DeliveryType;
import caltanor.fgl.com.caltanor.model.Market;

/**
 * Caches and stores the loaded market, then continues AddressActivity's drive-thru flow.
 */
public final class MarketSelectCallback extends Lambda<Unit> implements Function2<Market, String, Unit> {
    public final AddressActivity activity;
    public MarketSelectCallback(AddressActivity activity) { super(2); this.activity = activity; }

    @Override
    public Unit invoke(Market obj, String errorObj) {
        Market it = (Market) obj;
        String str = (String) errorObj;
        // The progress dialog is closed before the error check. On error nothing else happens.
        CommonUtilsKt.dismissProgressDialog();
        if (str == null) {
            SessionCache.cachedMarket = it;
            CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;
            CaltanorApplication.Accessors.getDatabase().putString("CURRENT_MARKET_V7", new Gson().toJson(it));
            // A market that restricts delivery methods by person type sends the flow to the
            // person-type step. A null market takes the other branch.
            if (it != null && it.getRestrictDeliveryMethodsByPersonType()) {
                this.activity.requestPersonType(DeliveryType.DRIVETHRU);
            } else {
                // Wholesale mode is cleared before drive-thru is selected directly, so no earlier
                // choice carries over into this order.
                CartManager.Companion.getInstance().wholesaleMode = false;

                this.activity.selectDeliveryType(DeliveryType.DRIVETHRU, null);
            }
        }
        return Unit.INSTANCE;
    }
}
