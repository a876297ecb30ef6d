package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.api.callbacks.PhoneSession;
import app.api.callbacks.ToastHolder;
import app.cart.CartManager;
import app.cart.Client;
import app.catalog.MixCache;
import app.catalog.SessionCache;
import app.util.CommonUtilsKt;
import app.util.HostSetting;
import backend.Backend;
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
        return backend;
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

    /** Each step as a user takes it, once the screen shows it (see AppStart.tap; "back" presses back). */
    public static void steps(Activity activity, String... steps) {
        for (String step : steps) {
            if (step.equals("back")) {
                AppStart.back(activity);
                continue;
            }
            if (!step.startsWith("#")) {
                shows(activity, step.split("=")[0]);
            }
            AppStart.tap(activity, step);
        }
    }

    /** The intent's target, asserted. */
    public static Intent startedFor(Class<?> expected) {
        Intent next = started();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
