/*
 * Grid span rule for the products list: items whose view type is 1 take 3 spans, and all others
 * take 1.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import caltanor.fgl.com.caltanor.activities.ProductsActivity;

public final class ProductsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ProductsActivity activity;

    public ProductsSpanSizeLookup(ProductsActivity outer) {
        this.activity = outer;
    }

    @Override
    public int getSpanSize(int position) {

        // The adapter is looked up on every call, so adapter swaps are followed. With no adapter
        // set, every position gets one span.
        RecyclerView recyclerView = ProductsActivity.getContentBinding(this.activity).productsRecyclerView;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return (adapter != null && adapter.getItemViewType(position) == 1) ? 3 : 1;
    }
}
