/*
 * Wraps a placeholder row view for a RecyclerView and exposes it through a public field for
 * binding code.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public final View view;

    public PlaceholderViewHolder(View customView) {
        super(customView);
        this.view = customView;
    }
}
