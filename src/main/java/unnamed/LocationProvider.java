/*
 * Supplies the device's last known location as a JSON string, through a cache kept in shared
 * preferences. refresh asks the fused location client for the last location when the cached entry
 * is missing or expired, and saves the answer with a 30-minute expiry. getData reads that entry,
 * emits it only while it is fresh, and then removes the Location key from the preferences file. A
 * location therefore reaches getData only after a refresh's asynchronous success callback has
 * saved it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.GsonBuilder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class LocationProvider implements DataProvider {
    public Context context;
    public final JsonPreferenceStore<LocationEntry> cache;
    public FusedLocationProviderClient locationClient;

    public LocationProvider(Context context) {
        this.context = context;
        this.cache = new JsonPreferenceStore<>(context);

        // The cast requires an Activity context. A missing Play Services class is caught and
        // leaves locationClient null, which turns refresh into a no-op.
        try {
            Activity activity = (Activity) context;
            this.locationClient = new FusedLocationProviderClient(activity);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        if (locationClient == null) return;

        LocationEntry locationEntry = cache.load("Location", new LocationTypeToken());

        // The cached entry is replaced only once it is absent or past its expiry.
        if (locationEntry == null || locationEntry.isExpired()) {
            Task location = locationClient.getLastLocation();

            Activity activity = (Activity) context;
            OnSuccessListener listener = new OnSuccessListener() {
                @Override
                public void onSuccess(Object _value) {
                    Location value = (Location) _value;
                    // The last location can be null, for example when there is no recent fix; in
                    // that case nothing is cached.
                    if (value == null) return;

                    LocationEntry entry = new LocationEntry();
                    entry.altitude = value.getAltitude();
                    entry.longitude = value.getLongitude();
                    entry.latitude = value.getLatitude();
                    entry.accuracy = value.getAccuracy();
                    entry.speed = value.getSpeed();
                    final Location _location = value;
                    entry.provider = _location.getProvider();

                    // Vertical accuracy exists only from API 26, so on older devices the field
                    // keeps 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        entry.verticalAccuracy = value.getVerticalAccuracyMeters();
                    }

                    // The expiry is the current time plus 30 minutes; for example, a fix stored at
                    // 10:00 is served by getData until 10:30.
                    Calendar calendarInstance = Calendar.getInstance();
                    calendarInstance.add(Calendar.MINUTE, 30);
                    entry.expiresAt = calendarInstance.getTime();

                    cache.save("Location", entry);
                }
            };

            // Attach the success listener to the task, bound to the activity
            location.addOnSuccessListener(activity, listener);
        }
    }

    @Override
    public Map<String, String> getData() {
        Map<String, String> map = new HashMap<>();

        LocationEntry locationEntry = cache.load("Location", new LocationReadTypeToken());
        if (locationEntry != null) {
            if (!locationEntry.isExpired()) {
                Map<String, Object> smartData = new HashMap<>();
                smartData.put("p", locationEntry.provider);
                // Every value is stored as a string, so the JSON holds quoted numbers. The boxed
                // fields are dereferenced here, so each of them must be non-null.
                smartData.put("hac", locationEntry.accuracy.toString());
                smartData.put("vac", Float.valueOf(locationEntry.verticalAccuracy).toString());
                smartData.put("alt", locationEntry.altitude.toString());
                smartData.put("lot", locationEntry.longitude.toString());
                smartData.put("lat", locationEntry.latitude.toString());
                smartData.put("s", locationEntry.speed.toString());

                // A Gson failure is ignored and leaves the map without a Location key.
                try {
                    map.put("Location", new GsonBuilder().create().toJson(smartData));
                } catch (Exception e) {
                }
            }
        }

        // The key is removed from this preferences file whether or not an entry was returned.
        cache.context
                .getSharedPreferences("sale.clear.android.behavior.PermissionsPreferences", Context.MODE_PRIVATE)
                .edit()
                .remove("Location")
                .apply();

        return map;
    }
}
