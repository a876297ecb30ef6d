/*
 * Holds one order's details as Gson reads them from JSON under the snake_case keys in the
 * annotations, and can write them back to JSON. Helper methods format the delivery window from the
 * two Date fields for display and add up the order's charges into a total.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import app.util.toDateString
import app.util.toTimeString
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

@Keep
data class OrderDescription(
        val id: Int,
        @SerializedName("order_number")
        val number: String,
        @SerializedName("market_name")
        val market: String,
        @SerializedName("deliver_start_time")
        var deliverStartTime: Date,
        @SerializedName("deliver_end_time")
        var deliverEndTime: Date,
        @SerializedName("subtotal_with_additions")
        val subtotalWithAdditions: Double,
        @SerializedName("delivery_tax")
        val deliveryTax: Double,
        @SerializedName("service_tax")
        val serviceTax: Double,
        @SerializedName("drivethru")
        val isDrivethru: Boolean,
        @SerializedName("total_discounts")
        val totalDiscounts: Double,
        @SerializedName("can_request_cancellation")
        val canRequestCancellation: Boolean,
        @SerializedName("can_chat")
        val canChat: Boolean,
        @SerializedName("payment_type_name")
        val paymentType: String,
        @SerializedName("address")
        val address: String,
        @SerializedName("can_rate")
        val canRate: Boolean,
        @SerializedName("market_id")
        val marketId: Int,
        @SerializedName("locker_collect_token")
        val lockerToken: String?,
        @SerializedName("locker_address")
        val lockerAddress: String?,
        @SerializedName("custom_bag_value")
        val customBagValueTotal: Double,
        @SerializedName("custom_bag_amount")
        val customBagAmount: Int,
        val status: OrderDescriptionStatus,
        val neighborhoodId: Int,
        val deliveryMethodId: Int,
        var orderItems: MutableList<OrderDescriptionItem> = mutableListOf()
) : Serializable {

    companion object

    // A fresh Gson with default settings is built on each call, so the Date fields use Gson's
    // default date format.
    fun toJson(): String {
        return Gson().toJson(this)
    }

    // Gives only the two-digit day of the month of the start time, such as "05", in the default
    // time zone.
    fun getDeliveryDateTimeRangeString(): String = SimpleDateFormat("dd").format(deliverStartTime)

    // Gives the start's abbreviated month name in the default locale.
    fun getDeliveryMonthTimeRangeString(): String = SimpleDateFormat("MMM").format(deliverStartTime)

    // Only the start's date is printed, so the end's date is not shown, as in "date start às end".
    fun getDeliveryTimeRangeString(): String {
        val dateString = deliverStartTime.toDateString()
        val startTimeString = deliverStartTime.toTimeString()
        val endTimeString = deliverEndTime.toTimeString()
        return "$dateString $startTimeString às $endTimeString"
    }

    // Example: subtotal 50 + delivery 5 + service 2 + bags 1 − discounts 8 = 50.
    fun getTotalPrice(): Double = subtotalWithAdditions + deliveryTax + serviceTax + customBagValueTotal - totalDiscounts

}
