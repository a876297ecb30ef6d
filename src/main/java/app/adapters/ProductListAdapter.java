/*
 * Lists named product lists in a RecyclerView and wires three interactions per row: a click on the
 * row, a long click, and a click on the delete button. Both callbacks given to the constructor go
 * to each ProductListViewHolder at creation. Each bind attaches listeners that capture that holder
 * and the row's ProductList.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.ProductList;
import caltanor.fgl.com.vasconcelos.R;
import unnamed.ProductListClickListener;

/**
 * Represents a product list adapter.
 */
public final class ProductListAdapter extends RecyclerView.Adapter {

    /**
     * @param lists used to render.
     * @param onListClick triggered when a list item is clicked.
     * @param onDeleteClick triggered when a list item delete button is clicked.
     */
    public ProductListAdapter(
            final List<ProductList> lists,
            final Function1<? super ProductList, Unit> onListClick,
            final Function1<? super ProductList, Unit> onDeleteClick) {
        // The lists are kept by reference; getItemCount and binding read them directly.
        this.lists = lists;
        this.onListClick = (Function1<ProductList, Unit>)onListClick;
        this.onDeleteClick = (Function1<ProductList, Unit>)onDeleteClick;
    }

    @Override
    public final int getItemCount() {
        return this.lists.size();
    }

    @Override
    public final void onBindViewHolder(
            final RecyclerView.ViewHolder viewHolder, final int position) {
        ProductListViewHolder productListViewHolder =
                (ProductListViewHolder)viewHolder;
        // The name shown and the object captured by every listener below both come from this
        // position's entry.
        ProductList productList = this.lists.get(position);
        TextView listNameTextView = (TextView) (
                productListViewHolder.view.findViewById(
                        R.id.listNameTextView));
        listNameTextView.setText(productList.getName());
        // The row click and the delete button use one listener class. The first argument is 0 here
        // and 1 on the delete button, and it is the only thing that differs between the two.
        productListViewHolder.view.setOnClickListener(
                new ProductListClickListener(
                        0, productListViewHolder, productList));
        // The long click gets its own listener over the same holder and list.
        productListViewHolder.view.setOnLongClickListener(
                new ProductListLongClickListener(
                        productListViewHolder, productList));
        ((ImageButton) productListViewHolder.view.findViewById(
                R.id.deleteButton)).setOnClickListener(
                new ProductListClickListener(
                        1, productListViewHolder, productList));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(
                R.layout.item_list_lista_keys, parent, false);
        // Both callbacks are handed to the holder together with the inflated row.
        return new ProductListViewHolder(view, this.onListClick, this.onDeleteClick);
    }

    /**
     * Product lists.
     */
    public final List<ProductList> lists;

    /**
     * Triggered when a list item is clicked.
     */
    public final Function1<ProductList, Unit> onListClick;

    /**
     * Triggered when a list item delete button is clicked.
     */
    public final Function1<ProductList, Unit> onDeleteClick;
}
