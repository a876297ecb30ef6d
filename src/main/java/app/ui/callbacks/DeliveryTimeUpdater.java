/*
 * Runs after a request to change an order's delivery window finishes, and always closes the
 * progress dialog first. On success it copies the chosen start and end times into the activity's
 * order and re-renders the order details. Either way it shows one long toast, cancelling the toast
 * kept in the shared ToastHolder slot first so messages do not pile up.
 */
package app.ui.callbacks;

import android.widget.Toast;

import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.OrderDescriptionDetailActivity;
import caltanor.fgl.com.caltanor.model.OperatingTime;
import caltanor.fgl.com.caltanor.model.OrderDescription;

public final class DeliveryTimeUpdater extends Lambda<Unit> implements Function1<String, Unit> {
    public final OrderDescriptionDetailActivity activity;
    public final OperatingTime time;

    @Override
    public Unit invoke(String error) {
        CommonUtilsKt.dismissProgressDialog();
        Toast toast;
        // A null error means the change was accepted. Any other string is embedded in the failure
        // text, e.g. error "timeout" gives "Ocorreram erros (timeout)".
        if (error == null) {
            OrderDescription order = this.activity.order;
            if (order != null) {
                order.setDeliverStartTime(this.time.getStartTime());
            }
            // The order is read again before the end time, so each setter is skipped on its own
            // when the activity has no order; bindOrderDetails still runs either way.
            order = this.activity.order;
            if (order != null) {
                order.setDeliverEndTime(this.time.getEndTime());
            }
            this.activity.bindOrderDetails();
            // Replace any toast that is still showing
            Toast current = ToastHolder.toast;
            if (current != null) {
                current.cancel();
            }
            ToastHolder.toast = null;
            toast = Toast.makeText(this.activity, "Pedido alterado com sucesso", Toast.LENGTH_LONG);
            // The new toast is stored before it is shown so the next message can cancel it.
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        } else {
            String message = "Ocorreram erros (" + error + ")";
            Toast current = ToastHolder.toast;
            if (current != null) {
                current.cancel();
            }
            ToastHolder.toast = null;
            toast = Toast.makeText(this.activity, message, Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        return Unit.INSTANCE;
    }

    public DeliveryTimeUpdater(OrderDescriptionDetailActivity orderDescriptionDetailActivity, OperatingTime operatingTime) {
        super(1);
        this.activity = orderDescriptionDetailActivity;
        this.time = operatingTime;
    }
}
