// Stand-in for Android-SpinKit (com.github.ybq:Android-SpinKit, not served): the "double bounce" spinner drawable, two
// translucent circles that grow and shrink in turn. Usable as a ProgressBar's indeterminate drawable.
package com.github.ybq.android.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class DoubleBounce extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private int color = 0xFF888888;
    private float phase;

    public DoubleBounce() {
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            phase = animation.getAnimatedFraction();
            invalidateSelf();
        });
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    public int getColor() {
        return color;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        // Each circle's scale follows half a sine wave; the second is half a period behind the first.
        float first = (float) Math.abs(Math.sin(Math.PI * phase));
        float second = (float) Math.abs(Math.cos(Math.PI * phase));
        paint.setColor(color);
        paint.setAlpha(Math.round(alpha() * 0.6f));
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius * first, paint);
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius * second, paint);
    }

    private int alpha() {
        return color >>> 24;
    }

    @Override
    public void setAlpha(int alpha) {
        color = (color & 0x00FFFFFF) | (alpha << 24);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return 48;
    }

    @Override
    public int getIntrinsicHeight() {
        return 48;
    }

    @Override
    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.end();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
