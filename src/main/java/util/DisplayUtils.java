package util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen helpers for the camera scanner.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT when the screen is taller than wide, ORIENTATION_LANDSCAPE
     * when wider than tall, ORIENTATION_UNDEFINED for a square screen.
     */
    public static int getScreenOrientation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        if (size.x < size.y) {
            return Configuration.ORIENTATION_PORTRAIT;
        } else if (size.x > size.y) {
            return Configuration.ORIENTATION_LANDSCAPE;
        }
        return Configuration.ORIENTATION_UNDEFINED;
    }
}
