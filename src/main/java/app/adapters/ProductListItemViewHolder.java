/*
 * Holds a product list row view and two ProductListItem callbacks that binding code reads when
 * wiring the row's listeners.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.ProductListItem;

public final class ProductListItemViewHolder extends RecyclerView.ViewHolder {
    public final Function1<ProductListItem, Unit> onItemClick;
    public final Function1<ProductListItem, Unit> onItemLongClick;
    public final View view;

    public ProductListItemViewHolder(View customView, Function1<? super ProductListItem, Unit> onItemClick, Function1<? super ProductListItem, Unit> onItemLongClick) {
        super(customView);
        this.view = customView;
        // The wildcard callbacks are cast to exact function types; the product list adapter fills
        // these two slots with its add and remove callbacks.
        this.onItemClick = (Function1<ProductListItem, Unit>) onItemClick;
        this.onItemLongClick = (Function1<ProductListItem, Unit>) onItemLongClick;
    }
}
