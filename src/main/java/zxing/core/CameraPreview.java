package zxing.core;

/**
 * Handle on the camera preview of a BaseScannerView. Stopping it freezes the preview on the last
 * frame, so no further frames reach onPreviewFrame until the scanner view resumes it.
 */
public class CameraPreview {
    public final BaseScannerView scannerView;

    public CameraPreview(BaseScannerView scannerView) {
        this.scannerView = scannerView;
    }

    public void stopCameraPreview() {
        this.scannerView.stopCameraPreview();
    }
}
