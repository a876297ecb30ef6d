/*
 * Keeps a review row's view so the adapter can find the text view inside it when binding.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ReviewViewHolder extends RecyclerView.ViewHolder {
    public final View customView;

    public ReviewViewHolder(View view) {
        super(view);
        this.customView = view;
    }
}
