package util;

import android.content.Context;

/**
 * Screen helpers for the camera scanner, under the package ZxingScannerView imports them from.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT when the screen is taller than wide, as the me.dm7 scanner
     * base (BarcodeScannerView) computes it for its own preview.
     */
    public static int getScreenOrientation(Context context) {
        return me.dm7.barcodescanner.core.DisplayUtils.getScreenOrientation(context);
    }
}
