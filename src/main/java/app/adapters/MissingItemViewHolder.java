package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.MissingItemOption;

/**
 * Holds one missing-item option row and the click callback shared by all rows;
 * MissingItemClickListener reads it from here.
 */
public final class MissingItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * @param customView the missing item option view.
     * @param onItemClick called when an item is clicked.
     */
    public MissingItemViewHolder(
            final View customView, final Function1<? super MissingItemOption, Unit> onItemClick) {
        super(customView);
        this.view = customView;
        // A callback that accepts any supertype of MissingItemOption can be invoked with one, so
        // narrowing the wildcard keeps calls valid.
        this.onItemClick = (Function1<MissingItemOption, Unit>)onItemClick;
    }

    /**
     * Called when an item is clicked.
     */
    public final Function1<MissingItemOption, Unit> onItemClick;

    /**
     * The missing item option view.
     */
    public final View view;
}
