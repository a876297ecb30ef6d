/*
 * Holds a product row view together with four product callbacks: item click, add, remove and
 * select. The holder only stores them. Binding code reads the view through the field or
 * getCustomView and wires its listeners to these callbacks.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class ProductItemViewHolder extends RecyclerView.ViewHolder {
    public final Function1<Product, Unit> onAddClick;
    public final Function1<Product, Unit> onItemClick;
    public final Function1<Product, Unit> onRemoveClick;
    public final Function1<Product, Unit> onSelect;
    public final View view;

    public ProductItemViewHolder(View customView, Function1<? super Product, Unit> onItemClick, Function1<? super Product, Unit> onAddClick, Function1<? super Product, Unit> onRemoveClick, Function1<? super Product, Unit> onSelect) {
        super(customView);
        this.view = customView;
        // Each wildcard-typed callback is cast to the exact Product function type of its field.
        this.onItemClick = (Function1<Product, Unit>) onItemClick;
        this.onAddClick = (Function1<Product, Unit>) onAddClick;
        this.onRemoveClick = (Function1<Product, Unit>) onRemoveClick;
        this.onSelect = (Function1<Product, Unit>) onSelect;
    }

    /** The row view, under the name the cart adapter reads. */
    public View getCustomView() {
        return view;
    }
}
