/*
 * Caches the default display size in shared preferences for 24 hours and exports it as ScreenWidth
 * and ScreenHeight. refresh measures the display and saves a RangeSettings under mobileScreen,
 * putting the width in minValue and the height in maxValue. getData reads that entry back and
 * returns an empty map when the entry is absent or expired.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ScreenProvider implements DataProvider {
    public Context context;
    public JsonPreferenceStore<RangeSettings> cache;

    public ScreenProvider(Context context) {
        this.context = context;
        this.cache = new JsonPreferenceStore<>(context);
    }

    @Override
    public Map<String, String> getData() {
        RangeSettings rangeSettings = cache.load("mobileScreen", new ScreenReadTypeToken());
        Map<String, String> map = new HashMap<>();
        if (rangeSettings != null) {
            if (!rangeSettings.isExpired()) {
                // minValue holds the width and maxValue the height, as set in refresh; for
                // example, a 1080 by 2280 size yields ScreenWidth "1080" and ScreenHeight "2280".
                map.put("ScreenWidth", rangeSettings.minValue.toString());
                map.put("ScreenHeight", rangeSettings.maxValue.toString());
            }
        }
        return map;
    }

    @Override
    public void refresh() {
        new ScreenTypeToken();
        RangeSettings cached = (RangeSettings) this.cache.load("ScreenWidth", new ScreenWriteTypeToken());
        // A new measurement is taken when the entry loaded under ScreenWidth is missing or
        // expired.
        if (cached == null || cached.isExpired()) {
            try {
                RangeSettings rangeSettings = new RangeSettings();
                Display defaultDisplay = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point point = new Point();
                // getSize reports the area available to the app, which can leave out system bars,
                // so the height may be smaller than the physical panel.
                defaultDisplay.getSize(point);
                rangeSettings.minValue = point.x;
                rangeSettings.maxValue = point.y;
                Calendar instance = Calendar.getInstance();
                // The measurement is kept for 24 hours from the time of this refresh.
                instance.add(Calendar.HOUR, 24);
                rangeSettings.expiresAt = instance.getTime();
                this.cache.save("mobileScreen", rangeSettings);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
