/*
 * Receives the cancellation reason typed for an order on the order detail screen. A non-empty
 * reason is posted as JSON to the cancel endpoint of the screen's order, together with the
 * unmasked phone stored under TELEFONE1. The outcome is shown in an OK dialog through the local
 * CancelResultCallback. An empty reason only shows a toast asking for one. Toasts go through the
 * shared ToastHolder slot, so a new toast cancels the one still showing.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.core.Method;
import kotlin.collections.MapsKt;

import android.app.Activity;
import android.widget.Toast;

import app.catalog.AlertDialogs;
import app.catalog.TextCallback;
import app.api.callbacks.FlagResultDispatcher;
import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.activities.OrderDescriptionDetailActivity;
import caltanor.fgl.com.caltanor.model.OrderDescription;
import caltanor.fgl.com.vasconcelos.R;

public final class CancelReasonListener implements TextCallback {
    public final OrderDescriptionDetailActivity activity;

    @Override
    public final void onTextEntered(String reason) {
        // Empty text never reaches the server; text made only of spaces has a non-zero length and
        // is sent.
        if (reason.length() > 0) {
            String phoneNumber = CommonUtilsKt.unmask(CaltanorApplication.Companion.getDatabase().getString("TELEFONE1"));
            OrderDescription order = this.activity.order;
            // With no order loaded, id 0 is put in the URL.
            int orderId = order != null ? order.getId() : 0;
            // Shows the outcome of the cancellation request
            final class CancelResultCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
                @Override
                public Unit invoke(Boolean success) {
                    Activity titleContext;
                    String title;
                    Activity messageContext;
                    int messageId;
                    // true picks the "sent" title and message, false the error pair; both texts
                    // are read from the activity's string resources.
                    if (success) {
                        titleContext = activity;
                        title = titleContext.getString(R.string.cancelamentoEnviado);
                        messageContext = activity;
                        messageId = R.string.textoCancelamentoEnviado;
                    } else {
                        titleContext = activity;
                        title = titleContext.getString(R.string.error);
                        messageContext = activity;
                        messageId = R.string.cancelation_error_message;
                    }
                    AlertDialogs.showOk(titleContext, title, messageContext.getString(messageId), null);
                    return Unit.INSTANCE;
                }

                CancelResultCallback() {
                    super(1);
                }
            }
            CancelResultCallback callBack = new CancelResultCallback();
            String url = "https://api.example/mapp/v2/orders/" + orderId + "/cancel";
            // For example, reason "late" gives a body with cancellation_reason "late" and
            // phone_number set to the unmasked stored phone.
            String body = new JSONObject(MapsKt.mapOf(new Pair<>("cancellation_reason", reason),
                    new Pair<>("phone_number", phoneNumber))).toString();
            // Sent as POST with the JSON body and no parameter list; FlagResultDispatcher hands
            // the outcome to the callback as its Boolean argument.
            CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(url, Method.POST,
                    body, null, 4), new FlagResultDispatcher(callBack));
        } else {
            OrderDescriptionDetailActivity context = this.activity;
            // Repeated empty submits replace the toast in the shared slot instead of queueing new
            // ones behind it.
            Toast previous = ToastHolder.toast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(context, "Por favor, digite um motivo de cancelamento.", Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
    }

    public CancelReasonListener(OrderDescriptionDetailActivity activity) {
        this.activity = activity;
    }
}
