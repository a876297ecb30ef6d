/*
 * Handles the result of a card authorization, given a success flag and a server message. On
 * success it resets the activity's retry counter; a market without an anti-fraud app code goes
 * straight to confirmation, otherwise, when the activity has a payment service, it requests the
 * order status through a chain of status handlers. On failure it hides the countdown, offers a
 * retry or back dialog, and posts the message to the order log endpoint.
 */
package caltanor.fgl.com.caltanor.activities;

import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.core.Request;

import app.checkout.CheckoutMerconnectPay;
import app.catalog.AlertDialogs;
import app.api.callbacks.AntifraudSharedState;
import app.api.callbacks.AntifraudStatusHandler;
import app.api.callbacks.MarketRequestHandler;
import app.api.callbacks.NoOpResponseHandler;
import app.ui.callbacks.PaymentStatusHandler;
import app.util.BearerTokenRefreshHandler;
import app.util.CommonUtilsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.singletons.Order;

import unnamed.PaymentFinishListener;

/**
 * A Kotlin two-argument lambda (super(2) gives the arity) that captures the market, the activity
 * and the checkout at creation time.
 */
public final class PaymentResultCallback extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
   public final Market $market;
   public final OnlinePaymentActivity $activity;
   public final CheckoutMerconnectPay $checkout;

   public PaymentResultCallback(Market market, OnlinePaymentActivity activity, CheckoutMerconnectPay checkout) {
      super(2);
      this.$market = market;
      this.$activity = activity;
      this.$checkout = checkout;
   }

   @Override
   public Unit invoke(Boolean successValue, String message) {
      boolean success = successValue;
      if (success) {
         this.$activity.retryCount = 0;
         if (this.$market.getAntiFraudAppCode() == null) {
            this.$activity.hideCountdown();
            this.$activity.openConfirmation();
         } else {
            // Polls the order status while the anti-fraud analysis runs
            OnlinePaymentActivity activity = this.$activity;
            int orderId = Order.Companion.getInstance().getId();
            // Without a payment service nothing further happens on this path, and the countdown
            // stays visible.
            if (activity.paymentService != null) {
               PaymentStatusHandler statusHandler = new PaymentStatusHandler(activity, orderId);
               // The shared mode is set to 1 before the status request is built and sent.
               AntifraudSharedState.mode = 1;
               AntifraudStatusHandler antifraudHandler = new AntifraudStatusHandler(statusHandler, orderId);
               CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.store.example/mapp/v2/orders/" + orderId + "/status",
                       null, null, null, 7), new MarketRequestHandler(antifraudHandler));
            }
         }
      } else {
         this.$activity.hideCountdown();
         AlertDialogs.showConfirm(this.$activity, "Erro",
                 message + "\n\nCaso o pagamento j\u00e1 tenha sido aprovado, a nova tentativa N\u00c3O ir\u00e1 gerar nova cobran\u00e7a ao tentar novamente",
                 "Tentar novamente", "Voltar", new PaymentFinishListener(0, this), new PaymentFinishListener(1, this));
         int orderId = Order.Companion.getInstance().getId();
         // A null message is logged as an empty string; the response to the log post is ignored
         // through NoOpResponseHandler, wrapped so the bearer token can be refreshed.
         String logMessage = message != null ? message : "";
         Pair[] logFields = new Pair[2];
         logFields[0] = new Pair<>("order_id", Integer.valueOf(orderId));
         logFields[1] = new Pair<>("message", logMessage);
         String body = new JSONObject(MapsKt.mapOf(new Pair<>("order_log", MapsKt.mapOf(logFields)))).toString();
         Request request = CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.store.example/mapp/v2/order_logs", Method.POST, body, null, 4);
         NoOpResponseHandler handler = NoOpResponseHandler.instance;
         request.response(new BearerTokenRefreshHandler(request, handler));
      }

      return Unit.INSTANCE;
   }
}
