/*
 * Dialog click listener that hands the chosen payment type back through
 * PaymentTypesActivity.returnPaymentType, with null as the third argument, and then closes that
 * activity.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import caltanor.fgl.com.caltanor.activities.PaymentTypesActivity;
import caltanor.fgl.com.caltanor.model.PaymentType;

/**
 * Finishes the payment selection activity once a payment type has been confirmed.
 */
public final class PaymentTypeConfirmListener implements DialogInterface.OnClickListener {
    public final PaymentType paymentType;
    public final PaymentTypesActivity activity;

    /**
     * The pressed button index is ignored, so any button of the dialog confirms the choice.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PaymentTypesActivity.returnPaymentType(activity, paymentType, null);
        activity.finish();
    }

    public PaymentTypeConfirmListener(PaymentTypesActivity paymentTypesActivity, PaymentType paymentType) {
        this.activity = paymentTypesActivity;
        this.paymentType = paymentType;
    }
}
