/*
 * Handles the outcome of submitting an order's payment. The progress dialog is closed first. On
 * success the confirmation screen opens. On failure the error text is posted to the order log
 * endpoint, and the user then sees it in an OK alert. The order id is fixed at construction and is
 * used only for that log entry.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.core.Request;
import kotlin.collections.MapsKt;

import android.content.Intent;

import app.catalog.AlertDialogs;
import app.api.callbacks.NoOpResponseHandler;
import app.util.CommonUtilsKt;
import app.util.BearerTokenRefreshHandler;

import java.util.Collections;

import org.json.JSONObject;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.ConfirmationActivity;
import caltanor.fgl.com.caltanor.activities.OrderFinalizationActivity;

public final class OrderFinalizationCallback extends Lambda<Unit> implements Function2<String, String, Unit> {

    public final OrderFinalizationActivity activity;
    public final int orderId;

    public OrderFinalizationCallback(OrderFinalizationActivity orderFinalizationActivity, int i) {

        super(2);
        this.activity = orderFinalizationActivity;
        this.orderId = i;
    }

    @Override
    public Unit invoke(String result, String error) {

        Intent intent;
        CommonUtilsKt.dismissProgressDialog();
        if (error == null) {
            intent = new Intent(this.activity, ConfirmationActivity.class);
            this.activity.startActivity(intent);
        } else {
            int i = this.orderId;
            // Report the payment error to the order log before telling the user.
            Pair[] pairs = new Pair[2];
            Integer id = i;
            pairs[0] = new Pair<>("order_id", id);
            pairs[1] = new Pair<>("message", error);
            // This builds a body shaped like {"order_log":{"order_id":42,"message":"..."}}. The id
            // is boxed as an Integer, so the JSON keeps it as a number.
            String body = new JSONObject(Collections.singletonMap("order_log", MapsKt.mapOf(pairs))).toString();
            Request request = CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.example/mapp/v2/order_logs", Method.POST, body, null, 4);
            NoOpResponseHandler handler = NoOpResponseHandler.instance;
            // The reply goes to a no-op handler through BearerTokenRefreshHandler. Fuel sends the
            // request asynchronously, so the alert below does not wait for it.
            request.response(new BearerTokenRefreshHandler(request, handler));
            AlertDialogs.showOk(this.activity, "Erro", "Ocorreram erros ao processar seu pagamento (" + error + ")", null);
        }
        return Unit.INSTANCE;
    }
}
