package caltanor.fgl.com.caltanor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import c0.m.c1_2;
import c0.m.e1;
import c0.m.f1;
import c0.m.u1;
import c0.m.w1;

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
public final class CaltanorApplication extends b {

    public static String lastTag;
    public static WeakReference<Context> contextRef;
    public static AppPreferences database;
    public static final Accessors Companion = null;
    public static final ActivityTracker lifecycleCallbacks = new ActivityTracker();
    public final String appsFlyerKey = "";

    /**
     * Opens the review screen only when a review is pending and the notification data carries both
     * a market id and an order number. Missing data leaves both empty, so the address screen is
     * used instead, unless notification.a is set, in which case nothing is started.
     */
    public static final void openFromNotification(CaltanorApplication application, c1_2 notification) {
        JSONObject data = notification.b.f;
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
            // Stored so the review screen, opened with from_push, sends the rating to this market.
            database.putString2("MARKET_PEDIDO_ID_KEY_PUSH", marketId);
            intent = new Intent(application.getApplicationContext(), AvaliacaoActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.setFlags(268566528);
            intent.putExtra("from_push", true);
        } else {
            if (notification.a) {
                return;
            }
            intent = new Intent(application.getApplicationContext(), AddressActivity.class);
            intent.setFlags(268566528);
        }
        application.startActivity(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        // Set before anything else so Accessors.getAppContext works for code run later in startup.
        contextRef = new WeakReference<>(applicationContext);
        // Registered here, before any activity exists, so the tracker sees every activity from the
        // first one.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        Context context = contextRef.get();
        if (context != null) {
            // The preferences are only created when the context is still reachable; until then
            // getDb returns null.
            database = new AppPreferences(context);
        }
        u1.d builder = new u1.d(this, null);
        builder.d = 1;
        builder.c = new u1.j() {
            @Override
            public final void a(c1_2 notification) {
                CaltanorApplication application = CaltanorApplication.this;
                f1 payload = notification.b;
                String title = payload.d;
                String body = payload.e;
                JSONObject data = payload.f;
                // type is null when the notification has no data object.
                String type = data != null ? data.optString("type") : null;
                z0.b.a.b.b(application, new NotificationHandler(application, type, title, body, data, notification));
            }
        };
        builder.b = new u1.i() {
            @Override
            public final void a(e1 result) {
                CaltanorApplication application = CaltanorApplication.this;
                c1_2 notification = result.a;
                openFromNotification(application, notification);
            }
        };
        u1.C = builder;
        // The context is taken from the builder and the field cleared before the init call below.
        Context initContext = builder.a;
        builder.a = null;
        try {
            // 128 is PackageManager.GET_META_DATA. A missing meta-data bundle or key throws here;
            // it is logged and startup continues without this init.
            Bundle metaData = initContext.getPackageManager().getApplicationInfo(initContext.getPackageName(), 128).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // the stored value carries a 4 character prefix
            String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            u1.d currentBuilder = u1.C;
            u1.s(initContext, senderId, appId, currentBuilder.b, currentBuilder.c);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        UserIdListener idsHandler = UserIdListener.INSTANCE;
        // When the guard returns false, the listener is stored and the id task runs at once or is
        // queued for later.
        if (!u1.E("idsAvailable()")) {
            u1.m_2 = idsHandler;
            w1 idsTask = new w1();
            if (u1.c_3 != null && !u1.F()) {
                idsTask.run();
            } else {
                u1.a(3, "You must initialize OneSignal before getting tags! Moving this tag operation to a pending queue.",
                        null);
                u1.e(new u1.n(idsTask));
            }
        }
        if (appsFlyerKey.length() > 0) {
            ConversionListener conversionListener = new ConversionListener();
            AppsFlyerLib.getInstance().init(appsFlyerKey, conversionListener, this);
            AppsFlyerLib.getInstance().start(this);
        }
    }

    public CaltanorApplication() {
        super();
    }

    public static final AppPreferences getDb() {
        return database;
    }

    /**
     * Static accessors for the application context, the current activity and the preferences.
     */
    public static final class Accessors {

        public static final Context getAppContext() {
            // Throws NullPointerException if onCreate has not run or the context has been
            // collected.
            Context context = contextRef.get();
            return Objects.requireNonNull(context);
        }

        public static final Activity getCurrentActivity() {
            return lifecycleCallbacks.currentActivity;
        }

        /**
         * Null before onCreate, or if the context was unavailable there.
         */
        public static final AppPreferences getDatabase() {
            return database;
        }
    }
}
