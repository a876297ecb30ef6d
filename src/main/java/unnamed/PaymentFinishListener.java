/*
 * Confirm callback for the payment screen. Kind 0 submits the checkout held by the
 * PaymentResultCallback through its activity, kind 1 finishes that activity, and any other kind
 * reaches throw null.
 */
package unnamed;

import app.catalog.ConfirmCallback;

import caltanor.fgl.com.caltanor.activities.PaymentResultCallback;

public final class PaymentFinishListener implements ConfirmCallback {
  public final int kind;
  public final Object target;

  public PaymentFinishListener(int i1, Object obj) {
    kind = i1;
    target = obj;
  }

  @Override
  public final void onConfirm() {
    switch (kind) {
      case 0:
        final PaymentResultCallback paymentResultCallback = (PaymentResultCallback)target;
        paymentResultCallback.$activity.submitPayment(paymentResultCallback.$checkout);
        return;
      case 1:
        ((PaymentResultCallback)target).$activity.finish();
        return;
    }
    throw null;
  }
}
