/*
 * Click listener for a payment row. On click it passes its captured PaymentType to the callback
 * stored in the given PaymentTypeViewHolder; the callback is read at click time and skipped when
 * null.
 */
package app.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.PaymentType;

public final class PaymentTypeClickListener implements View.OnClickListener {
    public final PaymentTypeViewHolder holder;
    public final PaymentType paymentType;

    public PaymentTypeClickListener(PaymentTypeViewHolder paymentTypeViewHolder, PaymentType paymentType) {
        this.holder = paymentTypeViewHolder;
        this.paymentType = paymentType;
    }

    @Override
    public final void onClick(View view) {
        Function1<PaymentType, Unit> onItemClick = holder.onItemClick;
        if (onItemClick != null) {
            onItemClick.invoke(paymentType);
        }
    }
}
