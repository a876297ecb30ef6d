package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for rows that need no binding beyond the view itself.
 */
public final class SimpleViewHolder extends RecyclerView.ViewHolder {

    /**
     * @param customView to use in the recycler view.
     */
    public SimpleViewHolder(final View customView) {
        super(customView);
        this.view = customView;
    }

    /**
     * The item view.
     */
    public final View view;
}
