/*
 * Wraps a section header row view and exposes it so the list adapter can set the category name.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public final View view;

    public SectionHeaderViewHolder(View customItemView) {
        super(customItemView);
        this.view = customItemView;
    }
}
