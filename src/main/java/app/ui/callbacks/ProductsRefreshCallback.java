/*
 * Refreshes the product search screen after its data changes: it has the products list adapter
 * redraw every row and then updates the cart button.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.ProductsSearchActivity;
import caltanor.fgl.com.vasconcelos.R;

public final class ProductsRefreshCallback extends Lambda<Unit> implements Function0<Unit> {
    public final ProductsSearchActivity activity;

    @Override
    public Unit invoke() {
        RecyclerView recyclerView = (RecyclerView) this.activity.findCachedView(R.id.productsRecyclerView);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // If the list has no adapter yet, only the cart button is updated.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        this.activity.updateCartButton();
        return Unit.INSTANCE;
    }

    public ProductsRefreshCallback(ProductsSearchActivity productsSearchActivity) {
        super(0);
        this.activity = productsSearchActivity;
    }
}
