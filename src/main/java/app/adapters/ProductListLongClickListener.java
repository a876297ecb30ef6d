/*
 * Forwards a long click on a product list row to the holder's onItemLongClick callback, passing
 * the list this listener was built with.
 */
package app.adapters;

import android.view.View;

import caltanor.fgl.com.caltanor.model.ProductList;

public final class ProductListLongClickListener implements View.OnLongClickListener {
    public final ProductListViewHolder holder;
    public final ProductList productList;

    public ProductListLongClickListener(ProductListViewHolder holder, ProductList productList) {
        this.holder = holder;
        this.productList = productList;
    }

    @Override
    public final boolean onLongClick(View view) {
        // A null callback is skipped, but true is still returned, so the long click counts as
        // consumed either way.
        if (this.holder.onItemLongClick != null) {
            this.holder.onItemLongClick.invoke(this.productList);
        }
        return true;
    }
}
