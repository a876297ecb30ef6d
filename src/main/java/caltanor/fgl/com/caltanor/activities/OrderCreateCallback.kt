/*
 * Adapts the five-argument order-creation result into a PaymentRedirectRunnable posted to the
 * activity's UI thread. Only the first, fourth and fifth arguments are passed on.
 */
package caltanor.fgl.com.caltanor.activities

import app.ui.callbacks.PaymentRedirectRunnable

import caltanor.fgl.com.caltanor.model.CartCheckingProblem
import caltanor.fgl.com.caltanor.model.Market
import caltanor.fgl.com.caltanor.model.PaymentType

class OrderCreateCallback(@JvmField val paymentType: PaymentType, @JvmField val activity: OrderFinalizationActivity, market: Market?) : (Int?, String?, Int?, List<CartCheckingProblem>?, String?) -> Unit {
    override fun invoke(p1: Int?, p2: String?, p3: Int?, p4: List<CartCheckingProblem>?, p5: String?) {
        activity.runOnUiThread(PaymentRedirectRunnable(this@OrderCreateCallback, p5, p1, p4))
    }
}
