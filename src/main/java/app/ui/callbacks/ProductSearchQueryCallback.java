/*
 * Starts a new product search for a submitted query: it empties the current results, redraws the
 * list, resets paging to the first page and asks the activity to search.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.ProductsSearchActivity;
import caltanor.fgl.com.vasconcelos.R;

public final class ProductSearchQueryCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final ProductsSearchActivity activity;

    @Override
    public final Unit invoke(String query) {
        Intrinsics.checkNotNullParameter(query, "it");
        // The list is cleared and the adapter notified before the request, so the old rows
        // disappear at once.
        this.activity.mixes.clear();
        RecyclerView recyclerView = (RecyclerView) this.activity.findCachedView(R.id.productsRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "productsRecyclerView");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // currentPage is reset before the call, so later page loads for this query count from 1.
        this.activity.currentPage = 1;
        this.activity.searchProducts(query, 1);
        return Unit.INSTANCE;
    }

    public ProductSearchQueryCallback(ProductsSearchActivity productsSearchActivity) {
        super(1);
        this.activity = productsSearchActivity;
    }
}
