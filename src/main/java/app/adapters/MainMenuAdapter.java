/*
 * Shows main menu entries in a RecyclerView, one inflated row per MainMenuItem, with title,
 * subtitle and icon taken from the item. The click callback given to the constructor is handed to
 * each MainMenuViewHolder when rows are created. Each bind attaches a MainMenuClickListener
 * holding that holder and the row's item, so a tap reports the item through the holder's callback.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.enums.MainMenuItem;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Represents a main menu.
 */
public final class MainMenuAdapter extends RecyclerView.Adapter {

    /**
     * @param mainMenuItems are used to populate the new view holders.
     * @param onItemClick called with the item as the parameter.
     */
    public MainMenuAdapter(
            final List<? extends MainMenuItem> mainMenuItems,
            final Function1<? super MainMenuItem, Unit> onItemClick) {
        // The unchecked cast keeps the caller's list itself rather than a copy; the adapter only
        // reads it through size and get, so the wider declared type is never used to add items.
        this.menuItems = (List<MainMenuItem>) mainMenuItems;
        this.onItemClick = (Function1<MainMenuItem, Unit>)onItemClick;
    }

    @Override
    public final int getItemCount() {
        return this.menuItems.size();
    }

    @Override
    public final void onBindViewHolder(
            final RecyclerView.ViewHolder viewHolder, final int position) {
        MainMenuViewHolder mainMenuViewHolder =
                (MainMenuViewHolder)viewHolder;
        MainMenuItem mainMenuItem = this.menuItems.get(position);
        TextView textView = (TextView) mainMenuViewHolder.view.findViewById(
                R.id.titleTextView);
        // The row view's own context, not the application one, resolves the display name and icon
        // for this item.
        Context context = mainMenuViewHolder.view.getContext();
        textView.setText(mainMenuItem.getDisplayName(context));
        TextView textViewSubTitle = (TextView) (
                mainMenuViewHolder.view.findViewById(
                        R.id.subTitleTextView));
        textViewSubTitle.setText(mainMenuItem.getDescriptionText());
        ImageView iconImageView = (ImageView) (
                mainMenuViewHolder.view.findViewById(
                        R.id.iconImageView));
        Context contextImage = mainMenuViewHolder.view.getContext();
        iconImageView.setImageDrawable(
                mainMenuItem.getImage(contextImage));
        // Replaced on every bind so that a recycled row reports the item at its current position.
        mainMenuViewHolder.view.setOnClickListener(
                new MainMenuClickListener(mainMenuViewHolder, mainMenuItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(
                    parent.getContext()).inflate(
                            R.layout.main_menu_recycler_item,
                            parent,
                            false);
        // Every holder receives the same callback instance from this adapter.
        return new MainMenuViewHolder(view, this.onItemClick);
    }

    /**
     * Items of the menu displayed.
     */
    public final List<MainMenuItem> menuItems;

    /**
     * Triggered when a menu item is clicked.
     *
     * The menu item is passed as a parameter.
     */
    public final Function1<MainMenuItem, Unit> onItemClick;
}
