package caltanor.fgl.com.caltanor;

import android.util.Log;

import com.onesignal.OneSignal;

/**
 * This object is called when the app receives an user ID and a push token
 * from one-signal.
 */
public final class UserIdListener implements OneSignal.IdsAvailableHandler {
    public static final UserIdListener INSTANCE = new UserIdListener();

    /**
     * Logs the user ID and stores it in the preferences.
     *
     * @param userId    OneSignal user ID
     * @param pushToken push token, not used
     */
    @Override
    public final void idsAvailable(String userId, String pushToken) {
        Log.d("debug", "User:" + userId);
        // Each callback replaces the stored id; this throws if the application preferences were
        // never created.
        CaltanorApplication.Accessors.getDatabase().putString("PUSH_USER_ID_KEY", userId);
    }
}
