package zxing.core;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scanner's finder overlay (mask, border and laser). getFramingRect() is the area, in view
 * coordinates, that ZxingScannerView crops each preview frame to.
 */
public class ViewFinderView extends me.dm7.barcodescanner.core.ViewFinderView {
    public ViewFinderView(Context context) {
        super(context);
    }

    public ViewFinderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
