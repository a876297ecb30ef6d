/*
 * Remembers the most recent activity to report a lifecycle event, once registered as an
 * application's lifecycle callbacks. The created, started, resumed and paused events overwrite
 * currentActivity. The stopped, destroyed and save-state events leave it unchanged, so it can
 * still point at an activity that has been destroyed.
 */
package app.catalog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public Activity currentActivity;

    @Override
    public void onActivityCreated(final Activity currentActivity, final Bundle bundle) {
        this.currentActivity = currentActivity;
    }

    @Override
    public void onActivityDestroyed(final Activity activity) {
    }

    @Override
    public void onActivityPaused(final Activity currentActivity) {
        // Pausing also records the activity. When switching from A to B, A pauses before B is
        // created, started and resumed, so B is what ends up stored.
        this.currentActivity = currentActivity;
    }

    @Override
    public void onActivityResumed(final Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    @Override
    public void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
    }

    @Override
    public void onActivityStarted(final Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    @Override
    public void onActivityStopped(final Activity activity) {
    }
}
