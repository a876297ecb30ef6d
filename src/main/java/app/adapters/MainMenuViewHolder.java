package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.enums.MainMenuItem;

/**
 * Holds one main menu row and the click callback shared by all rows; each bind gives the row's
 * click listener this holder.
 */
public final class MainMenuViewHolder extends RecyclerView.ViewHolder {

    /**
     * @param customView the menu item view.
     * @param onItemClick called when an item is clicked.
     */
    public MainMenuViewHolder(
            final View customView, final Function1<? super MainMenuItem, Unit> onItemClick) {
        super(customView);
        view = customView;
        // A callback that accepts any supertype of MainMenuItem can be invoked with a
        // MainMenuItem, so narrowing the wildcard keeps calls valid.
        this.onItemClick = (Function1<MainMenuItem, Unit>)onItemClick;
    }

    /**
     * Called when an item is clicked.
     */
    public final Function1<MainMenuItem, Unit> onItemClick;

    /**
     * The main menu item view provided to the {@link MainMenuAdapter}
     * when constructing a new {@link MainMenuViewHolder}.
     */
    public final View view;
}
