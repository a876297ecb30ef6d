/*
 * Handles the PicPay payment request in PicPayCheckoutActivity. After the progress dialog is
 * dismissed, a returned URL opens ConfirmationActivity. An error is first posted as an order log
 * for this order and then shown in an OK dialog.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.core.Request;
import kotlin.collections.MapsKt;

import android.app.Activity;
import android.content.Intent;

import app.api.callbacks.NoOpResponseHandler;
import app.catalog.AlertDialogs;
import app.util.CommonUtilsKt;
import app.util.BearerTokenRefreshHandler;

import java.util.Collections;

import org.json.JSONObject;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.ConfirmationActivity;
import caltanor.fgl.com.caltanor.activities.PicPayCheckoutActivity;

/**
 * Opens the confirmation screen with the PicPay payment URL, or logs and shows the payment error.
 */
public final class PicPayPaymentHandler extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final PicPayCheckoutActivity activity;
    public final int orderId;

    @Override
    public Unit invoke(String s, String errorMessage) {
        String paymentUrl = s;
        CommonUtilsKt.dismissProgressDialog();
        if (errorMessage == null) {
            Activity checkoutActivity = activity;
            // A null URL with no error is passed on as an empty string, so the extra is never
            // null.
            String url = paymentUrl != null ? paymentUrl : "";
            Intent intent = new Intent(checkoutActivity, ConfirmationActivity.class);
            intent.putExtra("picpay_payment_url", url);
            checkoutActivity.startActivity(intent);
        } else {
            int order = orderId;
            Pair[] pairArr = new Pair[2];
            Integer order_id = order;
            pairArr[0] = new Pair<>("order_id", order_id);
            String message = errorMessage;
            pairArr[1] = new Pair<>("message", message);
            // The body nests the pair map under order_log. For example, order 42 with error
            // "timeout" becomes {"order_log":{"order_id":42,"message":"timeout"}}.
            String json = new JSONObject(Collections.singletonMap("order_log", MapsKt.mapOf(pairArr))).toString();
            String url = "https://api.backend.example/v2/order_logs";
            Method method = Method.POST;
            // The POST carries the JSON body and no parameters. Its response goes to a
            // BearerTokenRefreshHandler wrapping the no-op handler, and nothing waits for that
            // response before the dialog appears.
            Request request = CommonUtilsKt.buildOAuthRequestWithDefaults(url, method, json, null, 4);
            NoOpResponseHandler handler = NoOpResponseHandler.instance;
            request.response(new BearerTokenRefreshHandler(request, handler));
            // The dialog gets no listener, and the activity is not finished here.
            AlertDialogs.showOk(activity, "Erro", "Ocorreram erros ao processar seu pagamento (" + errorMessage + ")", null);
        }
        return Unit.INSTANCE;
    }

    public PicPayPaymentHandler(PicPayCheckoutActivity picPayCheckoutActivity, int orderId) {
        super(2);
        this.activity = picPayCheckoutActivity;
        this.orderId = orderId;
    }
}
