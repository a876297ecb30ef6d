/*
 * Camera view that decodes barcodes from preview frames with ZXing. In portrait, each frame's
 * luminance is rotated first. The frame is then cropped to the viewfinder's framing rectangle,
 * scaled into frame coordinates, and decoded, first as it is and then with inverted luminance. A
 * hit is delivered once on the main thread, after which the handler is cleared and the preview
 * stopped; a miss requests one more preview frame, so frames are tried one at a time. The reader's
 * format hints are fixed when setupReader builds it, which the constructor and setFormats both
 * call.
 */
package zxing.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import util.DisplayUtils;
import zxing.core.BaseScannerView;
import zxing.core.CameraPreview;
import zxing.core.ViewFinderView;

public class ZxingScannerView extends BaseScannerView {
    /**
     * Single decoder, configured with format hints by setupReader and reset after every decode
     * attempt.
     */
    public MultiFormatReader reader;
    /**
     * Formats chosen by the caller; when this is null, SUPPORTED_FORMATS is used.
     */
    public List<BarcodeFormat> formats;
    /**
     * Receives the next result. It is null before it is set and again after a result has been
     * delivered, and in both cases onPreviewFrame ignores frames.
     */
    public ResultHandler resultHandler;

    public interface ResultHandler {
        public void onResult(Result result);
    }

    /**
     * Default format list, filled once when the class loads and used whenever no formats are set.
     */
    public static final List<BarcodeFormat> SUPPORTED_FORMATS;
    static {
        SUPPORTED_FORMATS = new ArrayList<>();
        SUPPORTED_FORMATS.add(BarcodeFormat.AZTEC);
        SUPPORTED_FORMATS.add(BarcodeFormat.CODABAR);
        SUPPORTED_FORMATS.add(BarcodeFormat.CODE_39);
        SUPPORTED_FORMATS.add(BarcodeFormat.CODE_93);
        SUPPORTED_FORMATS.add(BarcodeFormat.CODE_128);
        SUPPORTED_FORMATS.add(BarcodeFormat.DATA_MATRIX);
        SUPPORTED_FORMATS.add(BarcodeFormat.EAN_8);
        SUPPORTED_FORMATS.add(BarcodeFormat.EAN_13);
        SUPPORTED_FORMATS.add(BarcodeFormat.ITF);
        SUPPORTED_FORMATS.add(BarcodeFormat.MAXICODE);
        SUPPORTED_FORMATS.add(BarcodeFormat.PDF_417);
        SUPPORTED_FORMATS.add(BarcodeFormat.QR_CODE);
        SUPPORTED_FORMATS.add(BarcodeFormat.RSS_14);
        SUPPORTED_FORMATS.add(BarcodeFormat.RSS_EXPANDED);
        SUPPORTED_FORMATS.add(BarcodeFormat.UPC_A);
        SUPPORTED_FORMATS.add(BarcodeFormat.UPC_E);
        SUPPORTED_FORMATS.add(BarcodeFormat.UPC_EAN_EXTENSION);
    }

    public ZxingScannerView(final Context context) {
        super(context);
        // The reader is built in the constructor, so decoding works before any call to setFormats.
        setupReader();
    }

    /**
     * Get framing rect adjusted to match the preview frame size
     *
     * @param data   The byte array of YUV data from the camera
     * @param width  The width of the picture frame, in pixels
     * @param height The height of the picture frame, in pixels
     * @return A luminance source limited to the framing area, or null
     */
    public PlanarYUVLuminanceSource cropToFramingRect(byte[] data,
                                                 int width,
                                                 int height) {
        Rect rect;
        synchronized (this) {
            // The scaled rectangle is computed once and stored in framingRectInPreview, and later
            // frames reuse it whatever their size.
            if (framingRectInPreview == null) {
                ViewFinderView finderView = (ViewFinderView) viewFinder;

                Rect framingRect = finderView.getFramingRect();
                int viewFinderWidth = viewFinder.getWidth();
                int viewFinderHeight = viewFinder.getHeight();

                // Before layout the viewfinder has no frame or zero size. No source is built and
                // nothing is stored, so the next frame tries again.
                if (framingRect == null || viewFinderWidth == 0 || viewFinderHeight == 0) {
                    return null;
                }

                // Rect should be adjusted by width/height percentages
                Rect rectCopy = new Rect(framingRect);

                // Coordinates are scaled only when the frame is smaller than the view. For
                // example, with a view width of 1080 and a frame width of 720, a left edge of 270
                // becomes 270*720/1080 = 180; multiplying before dividing keeps integer precision.
                if (width < viewFinderWidth){
                    rectCopy.left = rectCopy.left * width / viewFinderWidth;
                    rectCopy.right = rectCopy.right * width / viewFinderWidth;
                }

                if (height < viewFinderHeight){
                    rectCopy.top = rectCopy.top * height / viewFinderHeight;
                    rectCopy.bottom = rectCopy.bottom * height / viewFinderHeight;
                }

                framingRectInPreview = rectCopy;
            }
            rect = framingRectInPreview;
        }

        if (rect == null) {
            return null;
        }

        // Go ahead and assume it's YUV rather than die.
        PlanarYUVLuminanceSource source = null;
        // PlanarYUVLuminanceSource throws when the crop does not fit inside the frame. That
        // exception is swallowed and null is returned, so the frame counts as a miss.
        try{
            source = new PlanarYUVLuminanceSource(data, width, height,
                    rect.left, rect.top, rect.width(), rect.height(), false);
        }catch (Exception e){}

        return source;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // With no handler, the frame is dropped and no further one-shot callback is requested
        // here.
        if(resultHandler == null) return;

        try {
            Camera.Size size = camera.getParameters().getPreviewSize();
            int width = size.width;
            int height = size.height;

            if(DisplayUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                // Rotate the frame by 90 degrees for portrait orientation
                byte[] rotatedData = new byte[data.length];
                // Only the width*height luminance plane is rotated, 90 degrees clockwise: the
                // pixel at (x, y) moves to row x, column height-1-y. For example, in a 4x2 frame,
                // data[1] (x=1, y=0) goes to 1*2+2-0-1 = 3. The bytes after the plane stay zero,
                // which is harmless because the luminance source reads only that plane.
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++)
                        rotatedData[x * height + height - y - 1] = data[x + y * width];
                }
                data = rotatedData;
                // Width and height are swapped to describe the rotated frame before cropping.
                int tmp = width;
                //noinspection SuspiciousNameCombination
                width = height;
                height = tmp;
            }

            PlanarYUVLuminanceSource source = cropToFramingRect(data, width, height);
            Result rawResult = null;
            if (source != null) {
                // HybridBinarizer converts the luminance into the black-and-white bitmap that the
                // reader scans.
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                try {
                    // Make sure the reader is configured before decoding
                    rawResult = reader.decodeWithState(bitmap);
                } catch (ReaderException | NullPointerException | ArrayIndexOutOfBoundsException e) {
                    rawResult = null;
                } finally {
                    // reset clears the state that decodeWithState keeps between calls, so each
                    // attempt starts fresh.
                    reader.reset();
                }

                // The second pass on inverted luminance finds light codes printed on dark
                // backgrounds.
                if (rawResult == null) {
                    InvertedLuminanceSource source2 = new InvertedLuminanceSource(source);
                    BinaryBitmap bitmap2 = new BinaryBitmap(new HybridBinarizer(source2));

                    try {
                        rawResult = reader.decodeWithState(bitmap2);
                    } catch (NotFoundException e) {
                    } finally {
                        reader.reset();
                    }
                }
            }

            if (rawResult != null) {
                final Result finalRawResult = rawResult;

                // The handler posts to the main looper, so stopCameraPreview and onResult run on
                // the UI thread whichever thread delivered the frame.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Prevent multiple scans
                        ResultHandler tmpResultHandler = resultHandler;
                        // The field is cleared before calling out, so a frame already queued sees
                        // a null handler and is dropped.
                        resultHandler = null;

                        CameraPreview cameraPreview = preview;
                        if(cameraPreview != null)
                            cameraPreview.stopCameraPreview();

                        if(tmpResultHandler != null) {
                            tmpResultHandler.onResult(finalRawResult);
                        }
                    }
                });
            } else {
                // On a miss, exactly one more preview frame is requested, which keeps the decode
                // loop going.
                camera.setOneShotPreviewCallback(this);
            }
        } catch(RuntimeException e) {
            // A runtime failure, such as reading parameters from a released camera, is logged and
            // requests no new frame, so the loop stops.
            Log.e("ZXingScannerView", e.toString(), e);
        }
    }

    /**
     * Builds a new MultiFormatReader whose POSSIBLE_FORMATS hint is the current format list, so
     * decoding looks only for those formats.
     */
    public final void setupReader() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, getFormats());
        this.reader = new MultiFormatReader();
        this.reader.setHints(hints);
    }

    public Collection<BarcodeFormat> getFormats() {
        if(this.formats == null) {
            return SUPPORTED_FORMATS;
        }
        return this.formats;
    }

    /**
     * Replacing the formats rebuilds the reader; passing null falls back to SUPPORTED_FORMATS.
     */
    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
        setupReader();
    }

    /**
     * Setting a handler re-enables delivery after a previous result cleared it; it does not
     * restart the camera preview itself.
     */
    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }
}
