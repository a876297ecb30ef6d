/*
 * Caps a friend-campaign credit typed into a dialog at the per-order limit and writes it into the
 * shared Order singleton as the order's discount, dropping any coupon code. It then redraws the
 * activity's totals, first showing a toast with the limit when the entry was over it.
 */
package caltanor.fgl.com.caltanor.activities

import android.widget.Toast

import app.catalog.TextCallback
import app.api.callbacks.ToastHolder

import caltanor.fgl.com.caltanor.model.FriendCampaignInfo
import caltanor.fgl.com.caltanor.singletons.Order.Companion as Order
import caltanor.fgl.com.vasconcelos.R

class FriendCreditCallback(val friendCampaignInfo: FriendCampaignInfo, val activity: OrderFinalizationActivity) : TextCallback {
    override fun onTextEntered(text: String?) {
        // A comma is accepted as the decimal separator, so "12,50" becomes 12.5. A null text fails
        // the !! check, and a non-numeric entry makes parseDouble throw NumberFormatException.
        val enteredValue = java.lang.Double.parseDouble(text!!.trim().replace(',', '.'))
        var value = enteredValue
        if (enteredValue > friendCampaignInfo.creditLimitPerOrder) {
            value = friendCampaignInfo.creditLimitPerOrder
        }
        Order.getInstance().friendCampaignDiscount = value
        Order.getInstance().friendCampaignId = friendCampaignInfo.id
        Order.getInstance().totalDiscounts = value
        Order.getInstance().couponCode = null
        if (enteredValue > friendCampaignInfo.creditLimitPerOrder) {
            val friendCreditMessage = String.format(activity.getString(R.string.maximoDisponivelPorCompra), friendCampaignInfo.creditLimitPerOrder)
            ToastHolder.toast?.cancel()
            ToastHolder.toast = null
            val toast = Toast.makeText(activity, friendCreditMessage, Toast.LENGTH_LONG)
            ToastHolder.toast = toast
            toast?.show()
        }
        activity.updateTotals()
    }
}
