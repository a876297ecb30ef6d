/*
 * Confirm callback that reloads the payment state of the online payment screen once the user
 * confirms.
 */
package app.ui.callbacks;

import app.catalog.ConfirmCallback;

import caltanor.fgl.com.caltanor.activities.OnlinePaymentActivity;

public final class PaymentRefreshListener implements ConfirmCallback {
    public final OnlinePaymentActivity activity;

    public PaymentRefreshListener(OnlinePaymentActivity onlinePaymentActivity) {
        this.activity = onlinePaymentActivity;
    }

    @Override
    public final void onConfirm() {
        this.activity.refreshPayment();
    }
}
