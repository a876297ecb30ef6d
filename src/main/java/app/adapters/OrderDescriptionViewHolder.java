/*
 * Holds an order line's view, separate callbacks for tapping the item, its amount and its remove
 * control, and a flag for whether the line may be edited. It only stores these values and binds
 * nothing itself.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.OrderDescription;

public final class OrderDescriptionViewHolder extends RecyclerView.ViewHolder {
    public final View view;
    /**
     * Final and set only in the constructor, so editability is fixed for the life of the holder.
     */
    public final boolean editable;
    public final Function1<OrderDescription, Unit> onItemClick;
    public final Function1<OrderDescription, Unit> onAmountClick;
    public final Function1<OrderDescription, Unit> onRemoveClick;

    public OrderDescriptionViewHolder(
            View customItemView,
            Function1<? super OrderDescription, Unit> onItemClick,
            Function1<? super OrderDescription, Unit> onAmountClick,
            Function1<? super OrderDescription, Unit> onRemoveClick,
            boolean editable) {

        super(customItemView);

        this.view = customItemView;
        // Each cast only narrows the declared type; any of the three callbacks may be null, since
        // nothing here checks them.
        this.onItemClick = (Function1<OrderDescription, Unit>) onItemClick;
        this.onAmountClick = (Function1<OrderDescription, Unit>) onAmountClick;
        this.onRemoveClick = (Function1<OrderDescription, Unit>) onRemoveClick;
        this.editable = editable;
    }
}
