/*
 * Receives the estimated fee and an error string, and reports the result in AddressActivity. On
 * error it shows a toast through the shared ToastHolder slot. Otherwise it shows an OK dialog with
 * the formatted fee, and DeliveryTaxCallback acts on the confirmation.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.Toast;

import app.catalog.AlertDialogs;
import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;

import caltanor.fgl.com.caltanor.activities.AddressActivity;
import caltanor.fgl.com.caltanor.model.DeliveryMethod;
import caltanor.fgl.com.caltanor.singletons.Order;

/**
 * Shows the estimated delivery (or pick-up) fee in AddressActivity,
 * or a toast when the estimate failed.
 */
public final class DeliveryFeeCallback extends Lambda<Unit> implements Function2<Double, String, Unit> {
    public final AddressActivity activity;
    public DeliveryFeeCallback(AddressActivity activity) { super(2); this.activity = activity; }

    @Override
    public Unit invoke(Double obj, String errorObj) {
        // The fee is unboxed before the error is checked, so the caller must pass a non-null value
        // even when it reports an error.
        double d = ((Number) obj).doubleValue();
        String str = (String) errorObj;

                // The progress dialog is closed on both the error path and the success path.
                CommonUtilsKt.dismissProgressDialog();
                if (str != null) {
                    AddressActivity addressActivity = this.activity;
                    Intrinsics.checkNotNullParameter(addressActivity, "context");
                    Toast toast = ToastHolder.toast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    ToastHolder.toast = null;
                    ToastHolder.toast = Toast.makeText(addressActivity, "Ocorreram problemas ao estimar o valor da sua entrega.", Toast.LENGTH_LONG);
                    Toast toast2 = ToastHolder.toast;
                    if (toast2 != null) {
                        toast2.show();
                    }
                } else {
                    DeliveryMethod deliveryMethod = Order.Companion.getInstance().getDeliveryMethod();
                    // Only a drive-thru delivery method gets the pick-up fee label. Any other
                    // method, or no method, gets the delivery fee label.
                    String string = deliveryMethod != null && deliveryMethod.isDrivethru() ? "Taxa de Retirada" : "Taxa de entrega";
                    // The same label is used as the dialog title and inside the message. A fee of
                    // 12.5 shows up as formatCurrency(12.5). DeliveryTaxCallback receives this
                    // callback and the fee.
                    AlertDialogs.showOk(this.activity, string, "Sua " + string + " foi calculada em " + CommonUtilsKt.formatCurrency(d) + ".", new DeliveryTaxCallback(this, d));
                }
        return Unit.INSTANCE;
    }
}
