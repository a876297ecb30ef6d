package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.util.HostSetting;
import backend.Backend;
import host.AppStart;

/**
 * What the tests share: the backend stand-in with the app's hosts pointed at it, and a wait that steps the main
 * looper, where the app's requests deliver their answers from background threads.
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

    public static void stop(Backend backend) {
        AppStart.reset();
        System.clearProperty(HostSetting.PROPERTY);
        backend.shutdown();
    }

    /** Waits until the app starts an activity and returns the intent it was started with. */
    public static Intent started() {
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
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
