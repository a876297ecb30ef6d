/*
 * Captures a battery snapshot from the sticky battery-changed broadcast and reports it once as a
 * JSON string. refresh rebuilds the cached DeviceStatus only when none is stored or the stored one
 * has expired. getData serialises a valid cached status under short keys and then deletes the
 * cached entry, so the next refresh takes a fresh reading, and a second getData without a refresh
 * returns an empty map.
 */
package unnamed;

import com.google.gson.GsonBuilder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BatteryInfoProvider implements DataProvider {
    public final JsonPreferenceStore<DeviceStatus> batteryStore;
    public Context context;

    public BatteryInfoProvider(Context context2) {
        this.context = context2;
        this.batteryStore = new JsonPreferenceStore<>(context2);
    }

    @Override
    public Map<String, String> getData() {
        HashMap hashMap = new HashMap();
        DeviceStatus load = this.batteryStore.load("battery", new BatteryLookupTypeToken());
        if (!(load == null || load.isExpired())) {
            HashMap hashMap2 = new HashMap();
            hashMap2.put("ac", load.accessible.toString());
            hashMap2.put("c", load.charging.toString());
            hashMap2.put("l", load.light.toString());
            hashMap2.put("s", load.steps.toString());
            hashMap2.put("u", load.unlocked.toString());
            try {
                // A serialisation failure is swallowed, leaving the map without a Battery entry.
                hashMap.put("Battery", new GsonBuilder().create().toJson(hashMap2));
            } catch (Exception unused) {
            }
        }
        // Removes the entry straight from the same preference file JsonPreferenceStore writes to,
        // because the store offers only save and load; this runs even when nothing valid was
        // reported.
        this.batteryStore.context.getSharedPreferences("sale.clear.android.behavior.PermissionsPreferences", 0).edit().remove("battery").apply();
        return hashMap;
    }

    @Override
    public void refresh() {
        DeviceStatus load = this.batteryStore.load("battery", new BatteryStatusTypeToken());
        if (load == null || load.isExpired()) {
            // Passing a null receiver returns the last sticky battery broadcast without
            // registering a listener.
            Intent registerReceiver = this.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            int intExtra = registerReceiver.getIntExtra("status", -1);
            DeviceStatus deviceStatus = new DeviceStatus();
            deviceStatus.steps = Integer.valueOf(intExtra);
            boolean acFlag = true;
            // For example, status 2 sets charging to true, while a missing extra defaults to -1
            // and sets it to false.
            deviceStatus.charging = Boolean.valueOf(intExtra == 2 || intExtra == 5);
            int intExtra2 = registerReceiver.getIntExtra("plugged", -1);
            // unlocked is true only for a plugged value of 2 and accessible only for 1, so a
            // missing extra (-1) makes both false.
            deviceStatus.unlocked = Boolean.valueOf(intExtra2 == 2);
            deviceStatus.accessible = Boolean.valueOf(intExtra2 != 1 ? false : acFlag);
            // light holds the charge fraction; for example, level 45 over scale 100 gives 0.45.
            deviceStatus.light = Float.valueOf(((float) registerReceiver.getIntExtra("level", -1)) / ((float) registerReceiver.getIntExtra("scale", -1)));
            // The cached status expires after 20 minutes.
            Calendar instance = Calendar.getInstance();
            instance.add(12, 20);
            deviceStatus.expiresAt = instance.getTime();
            this.batteryStore.save("battery", deviceStatus);
        }
    }
}
