/*
 * Sets the current client as the order's client and saves the client, then resolves the current
 * market. It shows a progress dialog and requests app info from the server. The response passes
 * through StringFlowAction to PrivacyPolicyCallback, which receives the activity, the stored
 * profile and an OrderFinalizationLauncher that later opens the order finalization screen.
 */
package app.ui.callbacks;

import com.google.gson.Gson;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.activities.InformationActivity;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.caltanor.singletons.Order;

import app.api.callbacks.StringFlowAction;
import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.cart.Client;
import app.util.CommonUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InformationLoader extends Lambda<Unit> implements Function0<Unit> {
    public final InformationActivity informationActivity;

    @Override
    public Unit invoke() {
        Order currentOrder = Order.Companion.getInstance();
        Client.Companion clients = Client.companion;
        // The order's client id is taken from the client's name field before the client is saved.
        currentOrder.setClientId(clients.getInstance().name);
        clients.getInstance().save();

        InformationActivity activity = this.informationActivity;
        OrderFinalizationLauncher onFinished = new OrderFinalizationLauncher(this);
        UserProfile profile = UserProfile.Companion.loadFromStorage();

        // Cached market, else the one stored in preferences
        Market market;
        if (SessionCache.cachedMarket == null) {
            try {
                AppPreferences preferences = CaltanorApplication.Companion.getDatabase();
                // An empty stored string means no market, and nothing is cached then, so the next
                // call reads preferences again.
                if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
                    market = null;
                } else {
                    String json = preferences.getString("CURRENT_MARKET_V7");
                    // The market is stored as JSON and parsed with Gson; a successful parse is
                    // cached for later calls.
                    market = new Gson().fromJson(json, Market.class);
                    SessionCache.cachedMarket = market;
                }
            } catch (Exception e) {
                // Any failure while reading or parsing leaves both the cache and market null.
                SessionCache.cachedMarket = null;
                market = SessionCache.cachedMarket;
            }
        } else {
            market = SessionCache.cachedMarket;
        }
        String marketId;
        if (market == null || (marketId = market.getId()) == null) {
            marketId = "";
        }

        // The progress dialog is shown before the request is sent.
        CommonUtilsKt.showProgressDialog(activity, "Aguarde...");
        PrivacyPolicyCallback callBack = new PrivacyPolicyCallback(activity, profile, onFinished);
        // last argument is the default-argument mask
        CommonUtilsKt.handleBearerRefreshJson(
                CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.example/api/v2/app_infos", null, null, null, 7),
                new StringFlowAction(callBack));
        return Unit.INSTANCE;
    }

    public InformationLoader(InformationActivity informationActivity) {
        super(0);
        this.informationActivity = informationActivity;
    }
}
