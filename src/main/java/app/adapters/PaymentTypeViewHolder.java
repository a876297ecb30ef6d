/*
 * Holds a payment row's root view and the click callback from PaymentTypeAdapter, which
 * PaymentTypeClickListener reads when the row is tapped. The wildcard callback type is narrowed so
 * it fits the field.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.PaymentType;

public final class PaymentTypeViewHolder extends RecyclerView.ViewHolder {
    public final View view;
    public final Function1<PaymentType, Unit> onItemClick;

    public PaymentTypeViewHolder(View customView, Function1<? super PaymentType, Unit> onItemClick) {
        super(customView);
        this.view = customView;
        this.onItemClick = (Function1<PaymentType, Unit>) onItemClick;
    }
}
