/*
 * Replaces ProductDetailActivity's related items with the loaded products and redraws their list.
 * It runs on the UI thread, where ProductDetailRelatedCallback posts it.
 */
package app.ui.callbacks;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import caltanor.fgl.com.caltanor.model.mixes.Mix;
import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.vasconcelos.R;

public final class RelatedProductsUpdater implements Runnable {
    public final ProductDetailRelatedCallback parent;
    public final String status;
    public final List products;

    @Override
    public final void run() {
        // On an error or a null list nothing changes, so the previous related items stay on
        // screen.
        if (this.status == null && this.products != null) {
            Iterable products = this.products;
            // The list is presized to the product count; the default of 10 applies only to a
            // non-Collection iterable.
            Collection mixes = new ArrayList(CollectionsKt.collectionSizeOrDefault(products, 10));
            for (Product product : (Iterable<Product>) products) {
                // Each product becomes its own Mix keyed by the product's id, so three products
                // give three single-product mixes.
                mixes.add(new Mix(product.getId(), CollectionsKt.listOf(product)));
            }
            // The list is changed in place, and the adapter is only notified rather than replaced.
            this.parent.activity.relatedMixes.clear();
            this.parent.activity.relatedMixes.addAll(mixes);
            RecyclerView recyclerView = (RecyclerView) this.parent.activity.findViewCached(R.id.relatedProductsRecyclerView);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "relatedProductsRecyclerView");
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public RelatedProductsUpdater(ProductDetailRelatedCallback productDetailRelatedCallback, String str, List list) {
        this.parent = productDetailRelatedCallback;
        this.status = str;
        this.products = list;
    }
}
