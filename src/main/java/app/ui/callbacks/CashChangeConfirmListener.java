/*
 * Positive button of the cash dialog that PaymentTypeClickHandler builds. It reads the typed
 * amount when clicked and checks it against the total of the shared Order singleton. Each
 * rejection message goes through the single ToastHolder slot, so a new message replaces the one on
 * screen.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import app.api.callbacks.ToastHolder;

import caltanor.fgl.com.caltanor.activities.PaymentTypesActivity;
import caltanor.fgl.com.caltanor.model.PaymentType;
import caltanor.fgl.com.caltanor.singletons.Order;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Confirms the cash amount typed in the change dialog.
 *
 * An empty or non-positive amount, or one below the order total, is rejected with a toast.
 * Otherwise the amount is stored as the order's cash, the payment type is returned
 * and PaymentTypesActivity finishes.
 */
public final class CashChangeConfirmListener implements DialogInterface.OnClickListener {
    public final PaymentTypesActivity activity;
    public final EditText text;
    public final PaymentType type;

        public CashChangeConfirmListener(PaymentTypesActivity activity, EditText editText, PaymentType paymentType) { this.activity = activity; this.text = editText; this.type = paymentType; }

        @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
                String amount = this.text.getText().toString();
                // The empty check comes first, so parseDouble never sees an empty string. "0" is
                // rejected here. Text that is not a number makes parseDouble throw
                // NumberFormatException.
                if (Intrinsics.areEqual(amount, "") || !(Double.parseDouble(amount) > 0.0d)) {
                    PaymentTypesActivity paymentTypesActivity = this.activity;
                    Intrinsics.checkNotNullParameter(paymentTypesActivity, "context");
                    // The earlier toast from the shared slot is cancelled before the new one is
                    // made, so only one stays visible.
                    Toast toast = ToastHolder.toast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    ToastHolder.toast = null;
                    ToastHolder.toast = Toast.makeText(paymentTypesActivity, paymentTypesActivity.getString(R.string.valorInvalido), Toast.LENGTH_LONG);
                    Toast toast2 = ToastHolder.toast;
                    if (toast2 != null) {
                        toast2.show();
                    }
                } else if (Double.parseDouble(amount) < Order.Companion.getInstance().getTotalPrice()) {
                    PaymentTypesActivity paymentTypesActivity2 = this.activity;
                    Intrinsics.checkNotNullParameter(paymentTypesActivity2, "context");
                    Toast toast3 = ToastHolder.toast;
                    if (toast3 != null) {
                        toast3.cancel();
                    }
                    ToastHolder.toast = null;
                    ToastHolder.toast = Toast.makeText(paymentTypesActivity2, paymentTypesActivity2.getString(R.string.valorMenorCarrinho), Toast.LENGTH_LONG);
                    Toast toast4 = ToastHolder.toast;
                    if (toast4 != null) {
                        toast4.show();
                    }
                } else {
                    // The amount is parsed again here and saved as the order's cash. It must be
                    // saved before the payment type is returned.
                    Order.Companion.getInstance().setCash(Double.parseDouble(amount));
                    PaymentTypesActivity.returnPaymentType(this.activity, this.type, null);
                    // The activity finishes only on this accepted path. After a rejection it stays
                    // open.
                    this.activity.finish();
                }
            }
}
