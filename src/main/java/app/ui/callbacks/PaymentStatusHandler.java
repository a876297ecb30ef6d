/*
 * Handles an online payment's antifraud result and always hides the countdown first. On success it
 * opens the confirmation, either directly or after setting antiFraudPending. For one status it
 * shows the not-approved message, whose dialog finishes the activity through
 * ActivityFinishListener, and logs a REPROVED purchase. On an error it posts the error text with
 * the order id to the order-log endpoint, ignores the reply, and shows an antifraud error dialog.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.core.Request;
import kotlin.collections.MapsKt;

import app.catalog.AlertDialogs;
import app.api.callbacks.Analytics;
import app.api.callbacks.NoOpResponseHandler;
import app.util.BearerTokenRefreshHandler;
import app.util.CommonUtilsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.OnlinePaymentActivity;
import caltanor.fgl.com.caltanor.enums.AntifraudStatus;
import caltanor.fgl.com.vasconcelos.R;
import unnamed.ActivityFinishListener;

import java.util.Collections;

import org.json.JSONObject;

public final class PaymentStatusHandler extends Lambda<Unit> implements Function2<String, AntifraudStatus, Unit> {
    public final OnlinePaymentActivity activity;
    public final int orderId;

    @Override
    public Unit invoke(String error, AntifraudStatus antifraudStatus) {
        this.activity.hideCountdown();
        OnlinePaymentActivity onlinePaymentActivity;
        if (error == null) {
            if (antifraudStatus != null) {
                // Only ordinals 2 and 3 get their own handling; a null status or any other ordinal
                // falls through to the pending path below.
                switch (antifraudStatus.ordinal()) {
                    case 2:
                        this.activity.openConfirmation();
                        return Unit.INSTANCE;
                    case 3:
                        AlertDialogs.showOk(this.activity, "Erro", this.activity.getString(R.string.pagamentoNaoAprovado), new ActivityFinishListener(0, this));
                        Analytics.instance.logPurchase(this.activity, AntifraudStatus.REPROVED);
                        return Unit.INSTANCE;
                    default:
                        break;
                }
            }
            onlinePaymentActivity = this.activity;
            // The flag is set before openConfirmation, so the activity already holds the pending
            // state when the confirmation opens.
            onlinePaymentActivity.antiFraudPending = true;
            onlinePaymentActivity.openConfirmation();
            return Unit.INSTANCE;
        }
        // Report the antifraud error to the server before warning the user
        Request request = CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.market.example/mapp/v2/order_logs", Method.POST, new JSONObject(Collections.singletonMap("order_log", MapsKt.mapOf(new Pair<>("order_id", Integer.valueOf(this.orderId)), new Pair<>("message", error)))).toString(), null, 4);
        // NoOpResponseHandler discards the reply, so the outcome of the log post never changes
        // what the user sees.
        request.response(new BearerTokenRefreshHandler(request, NoOpResponseHandler.instance));
        AlertDialogs.showOk(this.activity, this.activity.getString(R.string.erro), this.activity.getString(R.string.erroAntifraud), new ActivityFinishListener(1, this));
        return Unit.INSTANCE;
    }

    public PaymentStatusHandler(OnlinePaymentActivity onlinePaymentActivity, int i) {
        super(2);
        this.activity = onlinePaymentActivity;
        this.orderId = i;
    }
}
