/*
 * Shows the next available delivery times for a delivery method and the client's neighbourhood,
 * read-only. onCreate finds the current market and asks that market's next_available_times
 * endpoint for those two ids. The reply goes through OperatingDaysResultBinder to
 * OperatingTimesTextCallback, which fills the text view or closes the dialog. The only user action
 * is the close button.
 */
package app.checkout.notice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.api.callbacks.OperatingDaysResultBinder;
import app.util.CommonUtilsKt;

import com.google.gson.Gson;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.singletons.ClientAddresss;
import caltanor.fgl.com.vasconcelos.R;

public final class NextOperatingTimesDialog extends Dialog {

    /**
     * Kept for the result callback, which uses it to resolve strings and show toasts.
     */
    public final Context context;
    public final int deliveryMethodId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.next_operating_times_dialog);

        ((Button) findViewById(R.id.closeButton)).setOnClickListener(view -> dismiss());


        // Read once per onCreate from the ClientAddresss singleton.
        int neighborhoodId = ClientAddresss.Companion.getInstance().getNeighborhoodId();

        // Cached market, else the one saved in preferences
        Market market;
        // A market already in SessionCache wins. Otherwise the JSON stored in preferences is
        // parsed with Gson and cached, so later dialogs skip the parse.
        if (SessionCache.cachedMarket == null) {
            try {
                AppPreferences preferences = CaltanorApplication.Accessors.getDatabase();
                // Nothing stored means no market has been saved, so market stays null.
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
        // With no market or no id the path segment is left empty, and the request is still sent.
        if (market == null || (marketId = market.getId()) == null) {
            marketId = "";
        }


        // The reply arrives later. Until then the layout's activity indicator stays visible, and
        // the callback hides it.
        CommonUtilsKt.handleBearerRefreshJson(
                CommonUtilsKt.buildOAuthRequestWithDefaults(
                        "https://api.market.example/mapp/v2/markets/" + marketId + "/next_available_times",
                        null, null,
                        CollectionsKt.listOf(
                                new Pair<>("delivery_method_id", deliveryMethodId),
                                new Pair<>("neighborhood_id", neighborhoodId)),
                        3),
                new OperatingDaysResultBinder(new OperatingTimesTextCallback(this)));


    }

    public NextOperatingTimesDialog(Context activityContext, int deliveryMethodId) {
        super(activityContext, R.style.DeliveryMethodsDialog);
        this.context = activityContext;
        this.deliveryMethodId = deliveryMethodId;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }
}
