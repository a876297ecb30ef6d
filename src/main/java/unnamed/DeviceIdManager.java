/*
 * Resolves a device identifier and persists it in shared preferences. loadDeviceId first reads a
 * stored id. If none is known, it reads the advertising id on a background task, then on the main
 * thread stores either that id or a fresh random UUID and hands it to the callback. The deviceId
 * field keeps the value in memory between calls on the same instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class DeviceIdManager {
    public static DeviceIdManager instance;
    public String deviceId;

    /**
     * callback receives the id at once when it is already known, otherwise after the lookup
     * finishes.
     */
    public void loadDeviceId(final Context context, final AdvertisingIdCallback callback) {
        // The lock covers the synchronous read and the decision to start a lookup; the task's
        // callbacks run later, after it is released.
        synchronized (this) {
            SharedPreferences sharedPref = context.getSharedPreferences(
                    "sale.clear.android.behavior.PermissionsPreferences", Context.MODE_PRIVATE
            );

            String storedId = sharedPref.getString("deviceId", null);

            // A stored id replaces whatever is already held in memory.
            if (storedId != null) {
                deviceId = storedId;
            }

            // A lookup starts only when neither preferences nor an earlier call supplied an id;
            // otherwise the callback fires at once on the calling thread.
            if (deviceId == null) {
                AsyncTask<Void, Void, String> readAdvertisingId = new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... voids) {
                        AdvertisingIdClient.Info info;
                        String newId = null;

                        try {
                            // Play Services being missing or needing repair, or an I/O error, all
                            // return null, which leads to the UUID fallback in onPostExecute.
                            info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException e) {
                            return null;
                        }

                        // A NullPointerException while reading the id is swallowed, leaving newId
                        // null, which also leads to the UUID fallback.
                        try {
                            newId = info.getId();
                        } catch (@SuppressWarnings("ConstantConditions") NullPointerException e) {
                            e.getMessage();
                        }

                        return newId;
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        if (result != null) {
                            deviceId = result;
                        } else if (deviceId == null) {
                            // Without an advertising id a random UUID is used and stored, so later
                            // calls reuse it; an id already set by an earlier lookup is kept.
                            deviceId = UUID.randomUUID().toString();
                        }

                        // The chosen id is written back, so the next call finds it in preferences
                        // and calls back without a lookup.
                        context.getSharedPreferences(
                                "sale.clear.android.behavior.PermissionsPreferences",
                                Context.MODE_PRIVATE
                        ).edit().putString("deviceId", deviceId).apply();

                        callback.onAdvertisingId(deviceId);
                    }
                };

                readAdvertisingId.execute();
            } else {
                callback.onAdvertisingId(deviceId);
            }
        }
    }
}
