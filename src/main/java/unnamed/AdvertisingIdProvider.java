/*
 * Supplies the cached advertising ID to data collection and fetches one when none is stored.
 * refresh checks the preference store and, if no ID is saved, asks the shared DeviceIdManager to
 * load one, handing it a callback that writes the result back to the store. getData only reads
 * that store, so it reports nothing until an ID has been saved.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdvertisingIdProvider implements DataProvider {
    public JsonPreferenceStore<String> advertisingIdStore;
    public Context context;
    /**
     * Guards refresh so concurrent calls run the cache check and the lookup request one at a time.
     */
    public final Object lock = new Object();

    public AdvertisingIdProvider(Context context2) {
        this.context = context2;
        this.advertisingIdStore = new JsonPreferenceStore<>(context2);
    }

    @Override
    public Map<String, String> getData() {
        // The map stays empty when no ID is cached or the stored JSON cannot be parsed, since load
        // returns null in both cases.
        HashMap hashMap = new HashMap();
        String load = this.advertisingIdStore.load("advertisingID", new AdvertisingIdLookupToken());
        if (load != null) {
            hashMap.put("AdvertisingID", load);
        }
        return hashMap;
    }

    @Override
    public void refresh() {
        synchronized (this.lock) {
            // Only request the advertising ID when none is cached yet.
            if (this.advertisingIdStore.load("advertisingID", new AdvertisingIdTypeToken()) == null) {
                AdvertisingIdCallback advertisingIdCallback = new AdvertisingIdCallback() {
                    @Override
                    public void onAdvertisingId(String advertisingId) {
                        // Cached under the key getData reads, so the next collection reports it.
                        advertisingIdStore.save("advertisingID", advertisingId);
                    }
                };
                DeviceIdManager manager;
                // Creates the process-wide DeviceIdManager once under its class lock, so racing
                // threads share a single instance.
                synchronized (DeviceIdManager.class) {
                    if (DeviceIdManager.instance == null) {
                        DeviceIdManager.instance = new DeviceIdManager();
                    }
                    manager = DeviceIdManager.instance;
                }
                manager.loadDeviceId(this.context, advertisingIdCallback);
            }
        }
    }
}
