package app.ui.callbacks;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import caltanor.fgl.com.caltanor.activities.BarScannerActivity;

/**
 * Resumes scanning on the host activity's view. mScannerView must already be set when run()
 * executes.
 */
public final class ScannerStartTask implements Runnable {
    public final BarcodeScanHandler host;

    public ScannerStartTask(BarcodeScanHandler barcodeScanHandler) {
        this.host = barcodeScanHandler;
    }

    @Override
    public final void run() {
        BarScannerActivity activity = this.host.activity;
        ZXingScannerView scannerView = activity.scannerView;
        // Hand results back to the activity and show the camera preview again
        scannerView.resumeCameraPreview(activity);
    }
}
