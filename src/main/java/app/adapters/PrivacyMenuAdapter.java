/*
 * Shows privacy menu entries in a RecyclerView, one row per PrivacyMenuItem, with a title and an
 * icon resolved from the item. The constructor's click callback is passed to each
 * PrivacyMenuViewHolder at creation. Every bind installs a PrivacyMenuClickListener over that
 * holder and the row's item, so taps reach the callback with the tapped item.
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
import caltanor.fgl.com.caltanor.enums.PrivacyMenuItem;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Represents a privacy menu.
 */
public final class PrivacyMenuAdapter extends RecyclerView.Adapter {

    /**
     * @param mainMenuItems are used to populate the new view holders.
     * @param onItemClick called with the item as the parameter.
     */
    public PrivacyMenuAdapter(
            final List<? extends PrivacyMenuItem> mainMenuItems,
            final Function1<? super PrivacyMenuItem, Unit> onItemClick) {
        // Stores the caller's list without copying it; after the unchecked cast it is only read
        // through size and get.
        this.menuItems = (List<PrivacyMenuItem>) mainMenuItems;
        this.onItemClick = (Function1<PrivacyMenuItem, Unit>)onItemClick;
    }

    @Override
    public final int getItemCount() {
        return this.menuItems.size();
    }

    @Override
    public final void onBindViewHolder(
            final RecyclerView.ViewHolder viewHolder, final int position) {
        PrivacyMenuViewHolder privacyMenuViewHolder =
                (PrivacyMenuViewHolder)viewHolder;
        PrivacyMenuItem privacyMenuItem = this.menuItems.get(position);
        TextView textView = (TextView) privacyMenuViewHolder.view.findViewById(
                R.id.titleTextView);
        // Title and icon are resolved with the row view's context.
        Context context = privacyMenuViewHolder.view.getContext();
        textView.setText(privacyMenuItem.getDisplayName(context));
        ImageView iconImageView = (ImageView) (
                privacyMenuViewHolder.view.findViewById(
                        R.id.iconImageView));
        Context contextImage = privacyMenuViewHolder.view.getContext();
        iconImageView.setImageDrawable(
                privacyMenuItem.getImage(contextImage));
        // A new listener on each bind keeps recycled rows tied to their current item.
        privacyMenuViewHolder.view.setOnClickListener(
                new PrivacyMenuClickListener(
                        privacyMenuViewHolder, privacyMenuItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(
                R.layout.privacy_menu_recycler_item,
                parent,
                false);
        // All holders share this adapter's single callback.
        return new PrivacyMenuViewHolder(view, this.onItemClick);
    }

    /**
     * Items of the menu displayed.
     */
    public final List<PrivacyMenuItem> menuItems;

    /**
     * Triggered when a menu item is clicked.
     *
     * The menu item is passed as a parameter.
     */
    public final Function1<PrivacyMenuItem, Unit> onItemClick;
}
