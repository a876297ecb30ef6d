/*
 * Holds a bag row's view together with the selection callback that CustomBagClickListener reads
 * when the row is tapped.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.CustomBag;

public final class CustomBagViewHolder extends RecyclerView.ViewHolder {
    public final View customView;
    /**
     * May be null; CustomBagClickListener checks for null before invoking it.
     */
    public final Function1<CustomBag, Unit> onBagSelected;

    public CustomBagViewHolder(View view, Function1<? super CustomBag, Unit> onBagSelected) {
        super(view);
        this.customView = view;
        this.onBagSelected = (Function1<CustomBag, Unit>) onBagSelected;
    }
}
