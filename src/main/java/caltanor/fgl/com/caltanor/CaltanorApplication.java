/*
 * Sets up the app-wide state used by every screen and routes push notifications. onCreate stores a
 * weak application context, registers the activity tracker, creates the shared preferences,
 * configures OneSignal with received and opened handlers, and starts AppsFlyer when a key is
 * present. openFromNotification decides which screen a tapped notification opens. The
 * pending-rating flag and the push market id it works with are read later by AvaliacaoActivity.
 * Screens reach the context, the current activity and the preferences through the static fields,
 * the Accessors class and initialize(), which creates the preferences if onCreate has not.
 */
package caltanor.fgl.com.caltanor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import org.jetbrains.anko.AsyncKt;

import com.appsflyer.AppsFlyerLib;

import app.market.core.base.ConversionListener;
import app.checkout.NotificationHandler;
import app.catalog.ActivityTracker;
import app.catalog.AppPreferences;

import java.lang.ref.WeakReference;
import java.util.Objects;

import caltanor.fgl.com.caltanor.activities.AddressActivity;
import caltanor.fgl.com.caltanor.activities.AvaliacaoActivity;

import org.json.JSONObject;

import androidx.multidex.MultiDexApplication;

/**
 * Entry point for Android system to start the app.
 *
 * @see UserIdListener
 */
public final class CaltanorApplication extends MultiDexApplication {

    public static String lastTag;
    /**
     * Weak so the static never keeps the context alive; Accessors.getAppContext throws a
     * NullPointerException once the referent is gone.
     */
    public static WeakReference<Context> contextRef;
    /**
     * Null until onCreate or initialize() creates it, so callers that run earlier get null from
     * getDatabase().
     */
    public static AppPreferences database;
    /** Pref UNIQUE_DEVICE_ID, cached by ProductsActivity (a random UUID stored on first use). */
    public static String uniqueDeviceId;
    public static final Accessors Companion = null;
    /**
     * Registered in onCreate; Accessors.getCurrentActivity reads its currentActivity field.
     */
    public static final ActivityTracker lifecycleCallbacks = new ActivityTracker();
    public final String appsFlyerKey = "";

    /**
     * Opens the rating screen only when a rating is pending and the payload carries both market_id
     * and order_number; otherwise it opens AddressActivity, but only while the app is not in
     * focus. optString yields an empty string for a missing key, so the length checks treat absent
     * and empty ids alike.
     */
    public static final void openFromNotification(CaltanorApplication application, OSNotification notification) {
        JSONObject data = notification.payload.additionalData;
        String marketId = "";
        String orderNumber;
        if (data != null) {
            orderNumber = data.optString("order_number");
            marketId = data.optString("market_id");
        } else {
            orderNumber = "";
        }
        Intent intent;
        if (database.getBoolean("AVALIACAO_PENDENTE_KEY") && marketId.length() > 0 && orderNumber.length() > 0) {
            // AvaliacaoActivity reads this key instead of the last-order market when it is started
            // with from_push.
            database.putString("MARKET_PEDIDO_ID_KEY_PUSH", marketId);
            intent = new Intent(application.getApplicationContext(), AvaliacaoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("from_push", true);
        } else {
            // When a tap does not qualify for the rating screen and the app is already in front,
            // no screen is started.
            if (notification.isAppInFocus) {
                return;
            }
            intent = new Intent(application.getApplicationContext(), AddressActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        application.startActivity(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        // The preferences below are built from this reference, so it must be set first.
        contextRef = new WeakReference<>(applicationContext);
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        Context context = contextRef.get();
        if (context != null) {
            database = new AppPreferences(context);
        }
        OneSignal.Builder builder = OneSignal.startInit(this);
        // With no in-app display, the received handler below is what reacts to notifications that
        // arrive while the app is open.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.None);
        OneSignal.NotificationReceivedHandler receivedHandler = new OneSignal.NotificationReceivedHandler() {
            @Override
            public final void notificationReceived(OSNotification notification) {
                CaltanorApplication application = CaltanorApplication.this;
                OSNotificationPayload payload = notification.payload;
                String title = payload.title;
                String body = payload.body;
                JSONObject data = payload.additionalData;
                String type = data != null ? data.optString("type") : null;
                // The payload's type, title, body and data are handed to a NotificationHandler
                // that runs on the main thread; type is null when there is no additional data.
                AsyncKt.runOnUiThread(application, new NotificationHandler(application, type, title, body, data, notification));
            }
        };
        OneSignal.NotificationOpenedHandler openedHandler = new OneSignal.NotificationOpenedHandler() {
            @Override
            public final void notificationOpened(OSNotificationOpenResult result) {
                CaltanorApplication application = CaltanorApplication.this;
                OSNotification notification = result.notification;
                openFromNotification(application, notification);
            }
        };
        builder.setNotificationReceivedHandler(receivedHandler).setNotificationOpenedHandler(openedHandler);
        Context initContext = this;
        // If the meta-data bundle is missing, getString throws, the catch swallows the error and
        // builder.init() is never reached.
        try {
            Bundle metaData = initContext.getPackageManager().getApplicationInfo(initContext.getPackageName(), 128).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // the stored value carries a 4 character prefix
            String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            builder.init();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        UserIdListener idsHandler = UserIdListener.INSTANCE;
        OneSignal.idsAvailable(idsHandler);
        // AppsFlyer is initialised and started only when the key is non-empty.
        if (appsFlyerKey.length() > 0) {
            ConversionListener conversionListener = new ConversionListener();
            AppsFlyerLib.getInstance().init(appsFlyerKey, conversionListener, this);
            AppsFlyerLib.getInstance().start(this);
        }
    }

    public CaltanorApplication() {
        super();
    }

    public static final AppPreferences getDatabase() {
        return database;
    }

    /**
     * Called by screens built before the application finished onCreate (FriendCampaignActivity):
     * creates the preferences when onCreate could not.
     */
    public static final void initialize() {
        Context context = contextRef != null ? contextRef.get() : null;
        if (database == null && context != null) {
            database = new AppPreferences(context);
        }
    }


    /**
     * Static accessors for the application context, the current activity and the preferences.
     */
    public static final class Accessors {

        public static final Context getAppContext() {
            Context context = contextRef.get();
            return Objects.requireNonNull(context);
        }

        public static final Activity getCurrentActivity() {
            return lifecycleCallbacks.currentActivity;
        }

        public static final AppPreferences getDatabase() {
            return database;
        }
    }
}
