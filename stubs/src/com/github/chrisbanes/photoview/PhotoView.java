// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served): an ImageView the user can pinch to zoom (1x to
// 3x), drag while zoomed, and double-tap to zoom in or back out; a single tap is a click.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector tapDetector;
    private float lastRawX;
    private float lastRawY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(getScale() * detector.getScaleFactor());
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(getScale() > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public float getScale() {
        return getScaleX();
    }

    /** Zooms to scale (kept within 1..3); at 1 the image is back in place. */
    public void setScale(float scale) {
        float clamped = Math.max(1f, Math.min(MAX_SCALE, scale));
        setScaleX(clamped);
        setScaleY(clamped);
        moveBy(0f, 0f);
    }

    /** Pans the zoomed image without letting its edges come inside the view's bounds. */
    private void moveBy(float dx, float dy) {
        float maxX = (getScale() - 1f) * getWidth() / 2f;
        float maxY = (getScale() - 1f) * getHeight() / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && !scaleDetector.isInProgress()) {
            moveBy(event.getRawX() - lastRawX, event.getRawY() - lastRawY);
        }
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
        // While zoomed in, a swipe pans the image instead of paging the parent.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        return true;
    }
}
