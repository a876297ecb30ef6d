package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.callbacks.PhoneSession;
import app.api.callbacks.ToastHolder;
import app.cart.CartManager;
import app.cart.Client;
import app.catalog.AppPreferences;
import app.catalog.MixCache;
import app.catalog.SessionCache;
import app.util.CommonUtilsKt;
import app.util.HostSetting;
import backend.Backend;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.caltanor.singletons.ClientAddresss;
import caltanor.fgl.com.caltanor.singletons.Order;
import host.AppStart;

/**
 * What the tests share: the backend stand-in with the app's hosts pointed at it, the device as the host gives it,
 * a wait that steps the main looper (where the app's requests deliver their answers from background threads), and a
 * user's steps on the host's back stack (host.AppStart).
 */
public final class StandIn {

    private StandIn() {
    }

    /** Also gives the device what a phone has: touch mode (it has been touched) and a sticky battery broadcast. */
    public static Backend start() {
        Backend backend = Backend.start();
        System.setProperty(HostSetting.PROPERTY, backend.url());
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        samePreferences();
        return backend;
    }

    /**
     * UserProfile reads the preferences once per sandbox, so a later test's profile would live in the first test's: they
     * are pointed at this application's, which the rest of the app uses.
     */
    private static void samePreferences() {
        try {
            Field db = UserProfile.class.getDeclaredField("db");
            db.setAccessible(true);
            Field prefs = AppPreferences.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            prefs.set(db.get(null), CaltanorApplication.getDatabase().prefs);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Stops the stand-in and forgets the app's state: its singletons outlive a test in the same sandbox. */
    public static void stop(Backend backend) {
        AppStart.reset();
        System.clearProperty(HostSetting.PROPERTY);
        backend.shutdown();
        SessionCache.cachedBrand = null;
        SessionCache.cachedMarket = null;
        PhoneSession.store = null;
        Client.instance = null;
        CartManager.editingOrder = null;
        CommonUtilsKt.progressDialog = null;
        ToastHolder.toast = null;
        MixCache.instance.reset();
        MixCache.filter = null;
        MixCache.currentCategoryId = -1;
        try {
            for (Field field : new Field[]{ClientAddresss.class.getDeclaredField("singleton"), Order.class.getDeclaredField("singleton"),
                    CartManager.class.getDeclaredField("instance"), CartManager.class.getDeclaredField("cartInstance")}) {
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app starts an activity and returns the intent it was started with. */
    public static Intent started() {
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until the screen on top of the host's back stack is of that type, and returns it. */
    public static <T extends Activity> T top(Class<T> type) {
        Activity[] top = {null};
        waitFor(() -> type.isInstance(top[0] = AppStart.follow()));
        return type.cast(top[0]);
    }

    /** Opens a screen as its starter does, on the host's back stack. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return type.cast(AppStart.open(intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), type)));
    }

    /** Waits until the screen (with its dialogs) shows the text. */
    public static void shows(Activity activity, String text) {
        waitFor(() -> AppStart.screen(activity).contains(text));
    }

    /**
     * Each step as a user takes it (see AppStart.step): a tap once the screen shows its target, or once the screen has
     * stood still for a while (a list row below the screen: the tap scrolls to it); the device's steps at once.
     */
    public static void steps(Activity activity, String... steps) {
        for (String step : steps) {
            if (step.matches("back|allow|(push|scan|say|wait):.*")) {
                AppStart.step(activity, step);
                continue;
            }
            String[] last = {null};
            long[] since = {0};
            waitFor(() -> {
                String now = AppStart.screen(activity);
                if (!now.equals(last[0])) {
                    last[0] = now;
                    since[0] = System.currentTimeMillis();
                }
                return AppStart.shows(activity, step) || System.currentTimeMillis() - since[0] > 1500;
            });
            AppStart.tap(activity, step);
        }
    }

    /** The user waits a second: the clock runs on and the frames are drawn (a drawer slides open, a one-second tap guard ends). */
    public static void aSecondLater() {
        AppStart.later(1000);
    }

    /** Taps the view with that id name in the list row that shows the text (e.g. that row's + or chat button). */
    public static void tapInRow(Activity activity, String rowText, String idName) {
        shows(activity, rowText);
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View row = row(activity.getWindow().getDecorView(), rowText);
        System.out.println("\n>> " + rowText + ": #" + idName);
        row.findViewById(id).performClick();
    }

    /** The list row (a RecyclerView's child) holding a text view that shows the text. */
    private static View row(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            View row = view;
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row.getParent() instanceof RecyclerView ? row : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The intent's target, asserted. */
    public static Intent startedFor(Class<?> expected) {
        Intent next = started();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Steps the main looper, its clock going on as real time does (delayed work and animations run), and draws the changed
     * windows as a phone's frames do, until the condition holds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            AppStart.draw();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
