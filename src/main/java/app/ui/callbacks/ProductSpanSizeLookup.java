/*
 * Grid span rule for a sectioned list: view types that are multiples of 6 take 3 spans, and all
 * others take 1.
 */
package app.ui.callbacks;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ProductSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final SectionedRecyclerViewAdapter adapter;

    public ProductSpanSizeLookup(SectionedRecyclerViewAdapter dVar) {
        this.adapter = dVar;
    }

    @Override
    public int getSpanSize(int position) {
        // For example, view type 0 or 6 gets 3 spans, and type 7 gets 1.
        return this.adapter.getItemViewType(position) % 6 == 0 ? 3 : 1;
    }
}
