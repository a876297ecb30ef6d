/*
 * Runs after an order-creation attempt and sends the user on. With no error message, it routes by
 * payment type: one company string opens PicPayCheckoutActivity, and "paypal" either submits a
 * stored payment token or first fetches a client token. Other online payments open
 * OnlinePaymentActivity, and everything else goes to ConfirmationActivity. With an error, it shows
 * an OK dialog whose message and follow-up screen depend on the status code. On confirm, that
 * screen is started with a from_pagamento extra and the current activity finishes.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.core.Request;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;

import app.catalog.AlertDialogs;
import app.catalog.ConfirmCallback;
import app.api.callbacks.CartProblemResolver;
import app.api.callbacks.StringResultFlowAction;
import app.util.CommonUtilsKt;
import app.util.FetchResponseHandler;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import caltanor.fgl.com.caltanor.activities.CartActivity;
import caltanor.fgl.com.caltanor.activities.ConfirmationActivity;
import caltanor.fgl.com.caltanor.activities.OnlinePaymentActivity;
import caltanor.fgl.com.caltanor.activities.OrderCreateCallback;
import caltanor.fgl.com.caltanor.activities.OrderFinalizationActivity;
import caltanor.fgl.com.caltanor.activities.PicPayCheckoutActivity;
import caltanor.fgl.com.caltanor.activities.ScheduleActivity;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.vasconcelos.R;

public final class PaymentRedirectRunnable implements Runnable {
   public final OrderCreateCallback payload;
   public final String errorMessage;
   public final Integer statusCode;
   public final List cartItems;

   @Override
   public final void run() {
      // The progress dialog closes first on every path, including errors.
      CommonUtilsKt.dismissProgressDialog();
      String message = this.errorMessage;
      Intent intent = null;
      if (message == null) {
         // Company matching is exact and null-safe, so a null or differently cased company falls
         // through to the online-payment check.
         if (Intrinsics.areEqual(this.payload.paymentType.getCompany(), "picpay")) {
            Activity activity = this.payload.activity;
            int none = OrderFinalizationActivity.DEFAULT_CALLBACK_ID;
            Objects.requireNonNull(activity);
            activity.startActivity(new Intent(activity, PicPayCheckoutActivity.class));
         } else if (Intrinsics.areEqual(this.payload.paymentType.getCompany(), "paypal")) {
            OrderFinalizationActivity activity = this.payload.activity;
            int none = OrderFinalizationActivity.DEFAULT_CALLBACK_ID;
            Objects.requireNonNull(activity);
            UserProfile profile = UserProfile.Companion.loadFromStorage();
            String paypalPaymentToken = profile.getPaypalPaymentToken();
            // A non-empty stored token is submitted at once as the second argument; otherwise a
            // client token is requested first.
            if (paypalPaymentToken != null && paypalPaymentToken.length() > 0) {
               activity.submitPayment(null, profile.getPaypalPaymentToken(), null);
            } else {
               // No stored token yet: request a client token first
               OrderPaymentResultHandler callBack = new OrderPaymentResultHandler(activity);
               Intrinsics.checkNotNullParameter(callBack, "callBack");
               // The response text passes through FetchResponseHandler and StringResultFlowAction
               // to OrderPaymentResultHandler.
               Request request = CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.example/v2/paypal/get_client_token",
                       null, null, null, 7);
               StringResultFlowAction handler = new StringResultFlowAction(callBack);
               Intrinsics.checkNotNullParameter(request, "$this$bearerTokenRefreshResponseString");
               Intrinsics.checkNotNullParameter(handler, "handler");
               request.responseString(new FetchResponseHandler(request, handler));
            }
         } else if (this.payload.paymentType.isOnlinePayment()) {
            Activity activity = this.payload.activity;
            int none = OrderFinalizationActivity.DEFAULT_CALLBACK_ID;
            Objects.requireNonNull(activity);
            activity.startActivity(new Intent(activity, OnlinePaymentActivity.class));
         } else {
            Intent confirmation = new Intent(this.payload.activity, ConfirmationActivity.class);
            this.payload.activity.startActivity(confirmation);
         }
      } else {
         // 405 leads back to scheduling, 406 back to the cart
         Integer statusCode = this.statusCode;
         // 405 targets ScheduleActivity and 406 targets CartActivity. Any other code, or a null
         // code, leaves intent null, so the dialog shows the server message and leads nowhere.
         if (statusCode == null || statusCode.intValue() != 405) {
            if (statusCode != null && statusCode.intValue() == 406) {
               Collection problems = CartProblemResolver.resolveCartProblems(this.cartItems);
               if (!problems.isEmpty()) {
                  // A limit of -1 means no truncation. Example: problems A and B appear on two
                  // lines, followed by a blank line and the redirect notice, replacing the server
                  // message.
                  message = CollectionsKt.joinToString(problems, "\n", "", "", -1, "...", null)
                          + "\n\nVoc\u00ea ser\u00e1 redirecionado \u00e0 tela de carrinho, ap\u00f3s isso tente concluir seu pedido novamente.";
               } else {
                  // When no problems are found, a fixed resource text replaces the server message.
                  message = this.payload.activity.getString(R.string.cart_verification_fail_message);
               }

               CartProblemResolver.resolving = false;
               intent = new Intent(this.payload.activity, CartActivity.class);
            }
         } else {
            intent = new Intent(this.payload.activity, ScheduleActivity.class);
         }

         // The anonymous callback can only capture a final variable, and intent is assigned on
         // several paths.
         final Intent target = intent;
         AlertDialogs.showOk(this.payload.activity, "Aten\u00e7\u00e3o!", message, new ConfirmCallback() {
            @Override
            public final void onConfirm() {
               if (target != null) {
                  // CLEAR_TOP removes the activities above an existing instance of the target from
                  // the back stack; the current activity then finishes.
                  target.putExtra("from_pagamento", true);
                  target.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                  PaymentRedirectRunnable.this.payload.activity.startActivity(target);
                  PaymentRedirectRunnable.this.payload.activity.finish();
               }
            }
         });
      }
   }

   public PaymentRedirectRunnable(OrderCreateCallback payload, String errorMessage, Integer statusCode, List cartItems) {
      this.payload = payload;
      this.errorMessage = errorMessage;
      this.statusCode = statusCode;
      this.cartItems = cartItems;
   }
}
