package unnamed;

import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Anti-fraud collector for the facts that need no Context: maker, model, Android version, language
 * and time zone. refresh reads them again; getData reports the values of the last read.
 */
public class DeviceInfoProvider implements DataProvider {
    private final Map<String, String> values = new HashMap<>();

    public DeviceInfoProvider() {
        refresh();
    }

    @Override
    public Map<String, String> getData() {
        return new HashMap<>(values);
    }

    @Override
    public void refresh() {
        values.put("Manufacturer", String.valueOf(Build.MANUFACTURER));
        values.put("Model", String.valueOf(Build.MODEL));
        values.put("OsVersion", String.valueOf(Build.VERSION.RELEASE));
        values.put("SdkVersion", String.valueOf(Build.VERSION.SDK_INT));
        values.put("Language", Locale.getDefault().toString());
        values.put("TimeZone", TimeZone.getDefault().getID());
    }
}
