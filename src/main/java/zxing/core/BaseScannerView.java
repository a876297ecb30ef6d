package zxing.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.core.IViewFinder;

/**
 * Camera scanner base (me.dm7 BarcodeScannerView: camera thread, preview surface, finder overlay,
 * flash and focus) that lets a subclass decode the preview frames itself: it exposes the finder
 * overlay, a handle on the preview and a cache for the finder's rect in preview coordinates.
 */
public abstract class BaseScannerView extends BarcodeScannerView {
    /**
     * The finder's framing rect mapped to preview-frame pixels, computed by the subclass on the
     * first frame. Cleared whenever a new camera preview is set up, since the frame size may change.
     */
    public Rect framingRectInPreview;
    public ViewFinderView viewFinder;
    public final CameraPreview preview;

    public BaseScannerView(Context context) {
        super(context);
        this.preview = new CameraPreview(this);
    }

    public BaseScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.preview = new CameraPreview(this);
    }

    @Override
    protected IViewFinder createViewFinderView(Context context) {
        this.viewFinder = new ViewFinderView(context);
        return this.viewFinder;
    }

    @Override
    public void setupCameraPreview(CameraWrapper cameraWrapper) {
        synchronized (this) {
            this.framingRectInPreview = null;
        }
        super.setupCameraPreview(cameraWrapper);
    }
}
