/*
 * Drag shadow that shows an enlarged snapshot of the dragged view. The constructor draws the view
 * into an ARGB_8888 bitmap wrapped in a BitmapDrawable. onProvideShadowMetrics sizes the drawable
 * and the shadow, and the framework calls it before onDrawShadow, which paints the drawable.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewSnapshotShadow extends View.DragShadowBuilder {
    public Drawable shadowDrawable;

    public ViewSnapshotShadow(View v, Context context) {
        super(v);
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(context, "context");
        View view = getView();
        Intrinsics.checkNotNullExpressionValue(view, "view");
        int width = view.getWidth();
        View view1 = getView();
        Intrinsics.checkNotNullExpressionValue(view1, "view");
        // createBitmap throws when the width or height is zero, so the view must be laid out
        // before construction.
        Bitmap bitmap = Bitmap.createBitmap(width, view1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        getView().draw(canvas);
        shadowDrawable = new BitmapDrawable(context.getResources(), bitmap);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        shadowDrawable.draw(canvas);
    }

    @Override
    public void onProvideShadowMetrics(Point size, Point touch) {
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(touch, "touch");
        View view = getView();
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // For example, a 200×100 view gives a 300×150 shadow with the touch point at 150,75; the
        // bitmap is stretched to fill these bounds.
        int scaledWidth = (int) (view.getWidth() * 1.5);
        View view1 = getView();
        Intrinsics.checkNotNullExpressionValue(view1, "view");
        int scaledHeight = (int) (view1.getHeight() * 1.5);
        shadowDrawable.setBounds(0, 0, scaledWidth, scaledHeight);
        shadowDrawable.setAlpha(255);
        size.set(scaledWidth, scaledHeight);
        touch.set(scaledWidth / 2, scaledHeight / 2);
    }
}
