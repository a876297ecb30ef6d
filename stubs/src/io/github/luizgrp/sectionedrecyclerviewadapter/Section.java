// Stand-in for the sectioned RecyclerView adapter library (not served): one section, an optional header followed by its
// items; subclasses make and bind the view holders.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {
    private final SectionParameters parameters;
    private boolean hasHeader;
    private boolean visible = true;

    public Section(SectionParameters parameters) {
        this.parameters = parameters;
        this.hasHeader = parameters.headerResourceId != null;
    }

    public final Integer getItemResourceId() {
        return parameters.itemResourceId;
    }

    public final Integer getHeaderResourceId() {
        return parameters.headerResourceId;
    }

    public final boolean hasHeader() {
        return hasHeader;
    }

    public final void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Rows this section takes in the adapter: the header (if any) plus the content items. */
    public final int getSectionItemsTotal() {
        return (hasHeader ? 1 : 0) + getContentItemsTotal();
    }

    public abstract int getContentItemsTotal();

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("This section has no header view holder");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /** position counts from this section's first content item. */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
