/*
 * Completes an installment choice on PaymentTypesActivity. The parcel count is saved on the shared
 * Order and announced for accessibility. It is then returned with the payment type in a result
 * intent, and the activity finishes.
 */
package app.ui.callbacks;

import android.content.Intent;

import java.util.Arrays;

import app.catalog.ItemSelectionCallback;
import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.activities.PaymentTypesActivity;
import caltanor.fgl.com.caltanor.model.PaymentType;
import caltanor.fgl.com.caltanor.singletons.Order;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Stores the chosen installments and returns the payment type together with them.
 */
public final class InstallmentSelectionListener implements ItemSelectionCallback {
    public final PaymentTypesActivity activity;
    public final PaymentType paymentType;

    /**
     * The index is ignored, and the item must be a PaymentType.Installment, or the cast throws.
     */
    @Override
    public final void onItemSelected(int index, Object obj) {
        PaymentType.Installment installment = (PaymentType.Installment) obj;
        Order.Companion.getInstance().setNumberOfParcels(installment.getNumberOfParcels());
        // A failing plural lookup or format only prints a stack trace; the result is still set and
        // the activity still finishes.
        try {
            PaymentTypesActivity context = activity;
            // The plural form is chosen by the parcel count, which is then formatted into it. For
            // example, 3 parcels picks the form for 3 and inserts 3.
            String string = context.getResources().getQuantityString(R.plurals.acessibilidadeParcelas, installment.getNumberOfParcels());
            String format = String.format(string, Arrays.copyOf(new Object[]{installment.getNumberOfParcels()}, 1));
            CommonUtilsKt.announceAccessibility(context, format);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PaymentTypesActivity paymentTypesActivity = activity;
        PaymentType paymentType = this.paymentType;
        Integer numberOfParcels = installment.getNumberOfParcels();
        int i = PaymentTypesActivity.NONE;
        Intent intent = new Intent();
        intent.putExtra("payment_type", paymentType);
        intent.putExtra("parcels", numberOfParcels);
        // setResult runs before finish, so the caller receives the payment_type and parcels
        // extras.
        paymentTypesActivity.setResult(1, intent);
        activity.finish();
    }

    public InstallmentSelectionListener(PaymentTypesActivity paymentTypesActivity, PaymentType paymentType) {
        this.activity = paymentTypesActivity;
        this.paymentType = paymentType;
    }
}
