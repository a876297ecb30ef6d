/*
 * Drives paged product search. EndlessScrollListener calls onLoadMore, which advances the
 * activity's page counter, marks it as loading and searches the current search box text for that
 * page. The isLoading guard stops any further page request until the flag is cleared again.
 */
package app.ui.callbacks;

import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import caltanor.fgl.com.caltanor.activities.ProductsSearchActivity;
import caltanor.fgl.com.vasconcelos.R;
import pagination.scroll.EndlessScrollListener;

public final class ProductsSearchScrollListener extends EndlessScrollListener {
    public final ProductsSearchActivity activity;

    // Requests the next page of results unless a request is already running
    @Override
    public void onLoadMore(int i) {
        if (!activity.isLoading) {
            // The page is advanced before the request, so with currentPage at 1 the request asks
            // for page 2.
            activity.currentPage++;
            activity.isLoading = true;
            activity.searchProducts(((EditText) activity.findCachedView(R.id.searchEditText)).getText().toString(), activity.currentPage);
        }
    }

    public ProductsSearchScrollListener(ProductsSearchActivity productsSearchActivity, int i, LinearLayoutManager linearLayoutManager) {
        super(i, linearLayoutManager);
        activity = productsSearchActivity;
    }
}
