package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.enums.PrivacyMenuItem;

/**
 * Holds one privacy menu row and the click callback shared by all rows; each bind gives
 * PrivacyMenuClickListener this holder.
 */
public final class PrivacyMenuViewHolder extends RecyclerView.ViewHolder {

    /**
     * @param customView the menu item view.
     * @param onItemClick called when an item is clicked.
     */
    public PrivacyMenuViewHolder(
            final View customView, final Function1<? super PrivacyMenuItem, Unit> onItemClick) {
        super(customView);
        view = customView;
        // A callback that accepts any supertype of PrivacyMenuItem can be invoked with one, so
        // narrowing the wildcard keeps calls valid.
        this.onItemClick = (Function1<PrivacyMenuItem, Unit>)onItemClick;
    }

    /**
     * Called when an item is clicked.
     */
    public final Function1<PrivacyMenuItem, Unit> onItemClick;

    /**
     * The privacy menu item view provided to the {@link PrivacyMenuAdapter}
     * when constructing a new {@link PrivacyMenuViewHolder}.
     */
    public final View view;
}
