/*
 * Sends analytics events to the Facebook SDK and builds matching AppsFlyer parameters through one
 * shared instance. logEvent2 forwards a generic event and picks the SDK overload by which of the
 * value and the parameter map are present. logPurchase gathers the order total, payment name,
 * client name and market name from shared singletons and the session cache. It then logs a BRL
 * purchase to Facebook and passes a parallel map to logAppsFlyerEvent. Facebook logging in both
 * methods happens only when the facebook_app_id string resource is non-empty.
 */
package app.api.callbacks;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.internal.AutomaticAnalyticsLogger;
import com.google.gson.Gson;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;
import java.util.Objects;

import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.cart.Client;
import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.enums.AntifraudStatus;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.model.PaymentType;
import caltanor.fgl.com.caltanor.singletons.Order;
import caltanor.fgl.com.vasconcelos.R;

public final class Analytics {
    /**
     * Shared instance. The class has no fields of its own, so calls share only the external
     * singletons and caches they read.
     */
    public static final Analytics instance = new Analytics();

    /**
     * Logs event str with an optional numeric value d and an optional parameter map, which
     * CommonUtilsKt.toBundle converts to a Bundle.
     */
    public final void logEvent2(Context context, String str, Double d, Map<String, ? extends Object> map) {
        double d2;
        Context context2 = context;
        String string = context2.getString(R.string.facebook_app_id);
        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.facebook_app_id)");
        boolean z = true;
        // z stays true only for a non-empty app id. For example, an empty resource sets z to false
        // and the method returns without creating a logger.
        if (!(string.length() > 0)) {
            z = false;
        }
        if (z) {
            AppEventsLogger logger = AppEventsLogger.newLogger(context2);
            if (d != null && map != null) {
                d2 = d.doubleValue();
                logger.logEvent(str, d2, CommonUtilsKt.toBundle(map, null, 1));
            } else if (d != null && map == null) {
                d2 = d.doubleValue();
                logger.logEvent(str, d2, null);
            } else if (d != null || map == null) {
                logger.logEvent(str, null);
            } else {
                logger.logEvent(str, CommonUtilsKt.toBundle(map, null, 1));
            }
        }
    }

    /**
     * antifraudStatus only supplies a display name for online payments. The rest of the event
     * comes from Order, Client and the cached market.
     */
    public final void logPurchase(Context activity, AntifraudStatus antifraudStatus) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(antifraudStatus, "antifraudStatus");
        Order.SingletonProvider orderCompanion = Order.Companion;
        double totalPrice = orderCompanion.getInstance().getTotalPrice();
        PaymentType paymentType = orderCompanion.getInstance().getPaymentType();
        String marketName = "";
        String paymentName;
        // A missing payment type or name becomes an empty string, so the later non-null checks and
        // map entries never see null. Client and market names get the same fallback.
        if (paymentType == null || (paymentName = paymentType.getName()) == null) {
            paymentName = "";
        }
        String clientName = Client.companion.getInstance().name;
        if (clientName == null) {
            clientName = "";
        }
        Market cachedMarket = SessionCache.cachedMarket;
        Market market = null;
        // Resolves the market. A cached value is used as it is; otherwise it is decoded from the
        // CURRENT_MARKET_V7 preference and written back to SessionCache.cachedMarket so later
        // calls skip the decode.
        loadMarket:
        {
            if (cachedMarket == null) {
                try {
                    CaltanorApplication.Accessors appCompanion = CaltanorApplication.Companion;
                    AppPreferences preferences = CaltanorApplication.Accessors.getDatabase();
                    // An empty stored value breaks out with market still null, which leaves the
                    // market name empty.
                    if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
                        break loadMarket;
                    }
                    Market.Companion marketCompanion = Market.Companion;
                    String marketJson = preferences.getString("CURRENT_MARKET_V7");
                    Objects.requireNonNull(marketCompanion);
                    Intrinsics.checkNotNullParameter(marketJson, "jp");
                    market = SessionCache.cachedMarket = new Gson().fromJson(marketJson, Market.class);
                    // Breaking here skips the reassignment below, which serves only the cached and
                    // failed paths.
                    break loadMarket;
                } catch (Exception e) {
                    // A read or Gson failure clears the cache, so the assignment below yields null
                    // and the market name stays empty.
                    SessionCache.cachedMarket = null;
                }
            }
            market = SessionCache.cachedMarket;
        }
        if (market != null) {
            String name = market.getName();
            if (name != null) {
                marketName = name;
            }
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(antifraudStatus, "antifraudStatus");
        Intrinsics.checkNotNullParameter(paymentName, "paymentType");
        Intrinsics.checkNotNullParameter(clientName, "clientName");
        Intrinsics.checkNotNullParameter(marketName, "marketName");
        String appId = activity.getString(R.string.facebook_app_id);
        Intrinsics.checkNotNullExpressionValue(appId, "activity.getString(R.string.facebook_app_id)");
        // Same app-id gate as logEvent2. The AppsFlyer map below is built whether or not this
        // block runs.
        if (appId.length() > 0) {
            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            Map parameters = MapsKt.mutableMapOf(new Pair<>("Cliente", clientName), new Pair<>("Mercado", marketName),
                    new Pair<>("FormaDePagamento", paymentName));
            PaymentType currentPaymentType = orderCompanion.getInstance().getPaymentType();
            if (currentPaymentType != null && currentPaymentType.isOnlinePayment()) {
                parameters.put("Antifraude", antifraudStatus.getDisplayName());
            }
            // Building from the decimal string keeps the printed value. For example, 19.9 becomes
            // BigDecimal 19.9, not the long binary expansion that new BigDecimal(double) gives.
            BigDecimal revenue = new BigDecimal(String.valueOf(totalPrice));
            Currency currency = Currency.getInstance("BRL");
            Bundle bundle = CommonUtilsKt.toBundle(parameters, null, 1);
            AppEventsLogger loggerImpl = logger;
            Objects.requireNonNull(loggerImpl);
            // This only warns when the SDK also logs purchases automatically; the manual purchase
            // is still logged.
            if (AutomaticAnalyticsLogger.isImplicitPurchaseLoggingEnabled()) {
                Log.w(AppEventsLogger.class.getCanonicalName(),
                        "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events");
            }
            loggerImpl.logPurchase(revenue, currency, bundle);
        }
        // The AppsFlyer parameters repeat the Facebook ones, plus af_revenue as the raw double
        // total.
        Pair[] pairs = new Pair[4];
        Double revenueValue = totalPrice;
        pairs[0] = new Pair<>("af_revenue", revenueValue);
        pairs[1] = new Pair<>("Cliente", clientName);
        pairs[2] = new Pair<>("Mercado", marketName);
        pairs[3] = new Pair<>("FormaDePagamento", paymentName);
        Map appsFlyerParameters = MapsKt.mutableMapOf(pairs);
        PaymentType currentPaymentType = orderCompanion.getInstance().getPaymentType();
        if (currentPaymentType != null && currentPaymentType.isOnlinePayment()) {
            appsFlyerParameters.put("Antifraude", antifraudStatus.getDisplayName());
        }
        logAppsFlyerEvent(activity, "af_purchase", MapsKt.toMap(appsFlyerParameters));
    }

    public final void logAppsFlyerEvent(Context context, String str, Map<String, ? extends Object> map) {
        if ("".length() > 0) {
            AppsFlyerLib.getInstance().logEvent(context, str, (Map) map);
        }
    }
}
