/*
 * Holds a product list row view with a click callback and a long-click callback.
 * ProductListLongClickListener reads the long-click callback from this holder.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.ProductList;

public final class ProductListViewHolder extends RecyclerView.ViewHolder {
    public final Function1<ProductList, Unit> onItemClick;
    public final Function1<ProductList, Unit> onItemLongClick;
    public final View view;

    public ProductListViewHolder(View customView, Function1<? super ProductList, Unit> onItemClick, Function1<? super ProductList, Unit> onItemLongClick) {
        super(customView);
        this.view = customView;
        // The long-click callback may be null, and the long-click listener checks for that before
        // calling it.
        this.onItemClick = (Function1<ProductList, Unit>) onItemClick;
        this.onItemLongClick = (Function1<ProductList, Unit>) onItemLongClick;
    }
}
