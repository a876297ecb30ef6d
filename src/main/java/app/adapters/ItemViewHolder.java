/*
 * Keeps the inflated item view in a field so binding code can look up child views in it.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final View customItemView;

    public ItemViewHolder(View view) {
        super(view);
        this.customItemView = view;
    }
}
