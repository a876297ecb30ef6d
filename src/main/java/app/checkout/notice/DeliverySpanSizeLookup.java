package app.checkout.notice;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import androidx.recyclerview.widget.GridLayoutManager;

public final class DeliverySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SectionedRecyclerViewAdapter delegate;

    public DeliverySpanSizeLookup(SectionedRecyclerViewAdapter delegate) {
        this.delegate = delegate;
    }

    /** Items whose view type is a multiple of 6 take both columns, all others one. */
    @Override
    public int getSpanSize(int position) {
        // Assumes a two-span grid. View type 0 also counts, so types 0, 6 and 12 span both
        // columns.
        if (delegate.getItemViewType(position) % 6 == 0) {
            return 2;
        }
        return 1;
    }
}
