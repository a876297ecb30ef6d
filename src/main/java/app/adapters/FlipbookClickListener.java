/*
 * Click handler that, on each click, passes its flipbook to the callback stored on its holder.
 */
package app.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.Flipbook;

public final class FlipbookClickListener implements View.OnClickListener {
    public final FlipbookViewHolder holder;
    public final Flipbook flipbook;

    @Override
    public final void onClick(View view) {
        // The callback is read at click time, so a null callback makes the click do nothing; the
        // returned Unit is discarded.
        Function1<? super Flipbook, Unit> listener = holder.onClickListener;

        if (listener != null) {
            Unit result = listener.invoke(flipbook);
        }
    }

    public FlipbookClickListener(FlipbookViewHolder flipbookViewHolder, Flipbook flipbook) {
        this.holder = flipbookViewHolder;
        this.flipbook = flipbook;
    }
}
