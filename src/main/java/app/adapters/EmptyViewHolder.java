/*
 * Wraps a row view for a RecyclerView and keeps it in a public field so binding code can reach it.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public final View view;

    public EmptyViewHolder(View customView) {
        super(customView);
        this.view = customView;
    }
}
