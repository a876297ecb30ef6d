/*
 * Keeps a row's root view in a public field so binders can find its children.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final View view;

    public HeaderViewHolder(View customView) {
        super(customView);
        this.view = customView;
    }
}
