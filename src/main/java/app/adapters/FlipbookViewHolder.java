/*
 * Holds a flipbook row's view and the callback that FlipbookClickListener invokes on each click.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.Flipbook;

public final class FlipbookViewHolder extends RecyclerView.ViewHolder {
    public final View view;
    public final Function1<Flipbook, Unit> onClickListener;

    public FlipbookViewHolder(View customItemView, Function1<? super Flipbook, Unit> itemClickListener) {
        super(customItemView);

        this.view = customItemView;
        // No null check here; FlipbookClickListener skips a null callback.
        this.onClickListener = (Function1<Flipbook, Unit>) itemClickListener;
    }
}
