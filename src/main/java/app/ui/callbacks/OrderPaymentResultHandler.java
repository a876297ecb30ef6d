/*
 * Handles the payment client-token result at order finalization. With a token it launches the
 * Braintree drop-in screen for a result; otherwise it shows a long toast with the error.
 */
package app.ui.callbacks;

import com.braintreepayments.api.dropin.DropInRequest;

import android.content.Intent;
import android.widget.Toast;

import app.api.callbacks.ToastHolder;

import com.braintreepayments.api.dropin.DropInActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.OrderFinalizationActivity;

public final class OrderPaymentResultHandler extends Lambda<Unit> implements Function2<String, String, Unit> {
  public final OrderFinalizationActivity activity;


  @Override
  public Unit invoke(String token, String err) {
    if (err == null) {
      // The request collects device data and carries the server's client token. It is attached
      // under the drop-in checkout-request extra key.
      DropInRequest request = new DropInRequest();
      request.collectDeviceData(true);
      request.clientToken(token);
      // getBrainTreeRequest supplies the request code, so the activity's result handling must
      // check that same code to receive the payment outcome.
      activity.startActivityForResult(new Intent(activity, DropInActivity.class)
          .putExtra("com.braintreepayments.api.EXTRA_CHECKOUT_REQUEST", request), activity.getBrainTreeRequest());
    } else {
      // For example, err "500" gives "Ocorreram problemas na comunicação com o servidor (500)".
      String message = "Ocorreram problemas na comunicação com o servidor (" + err + ")";
      Toast current = ToastHolder.toast;
      if (current != null) {
        current.cancel();
      }
      ToastHolder.toast = null;
      // The earlier toast was cancelled, so only this one shows.
      Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
      ToastHolder.toast = toast;
      if (toast != null) {
        toast.show();
      }
    }
    return Unit.INSTANCE;
  }


  public OrderPaymentResultHandler(OrderFinalizationActivity orderFinalizationActivity) {
   super(2);
   activity = orderFinalizationActivity;
  }
}
