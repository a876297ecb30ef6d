// Stand-in for Android-SpinKit (not served): a ProgressBar that spins a DoubleBounce drawable in the theme's accent
// colour. Custom SpinKit XML attributes are not read.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.DoubleBounce;

public class SpinKitView extends ProgressBar {
    private final DoubleBounce sprite = new DoubleBounce();

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedValue accent = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            sprite.setColor(accent.data);
        }
        setIndeterminate(true);
        setIndeterminateDrawable(sprite);
    }

    public void setColor(int color) {
        sprite.setColor(color);
    }
}
