/*
 * A Gson-mapped delivery option that turns its nullable schedule and timing fields into Portuguese
 * display text. A missing value gives an empty string rather than null. nextHourDescription and
 * getNextTime also read the current clock. tax is the only var, so it can be reassigned after
 * parsing.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import app.util.toDateString
import app.util.toTimeString
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date
import caltanor.fgl.com.caltanor.enums.DeliveryType

@Keep
data class DeliveryMethod(
    val id: Int,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("mode")
    val type: DeliveryType,
    var tax: Double? = null,
    @SerializedName("min_order_price")
    val minOrderPrice: Double? = null,
    @SerializedName("max_items_amount")
    val maxItemsAmount: Int? = null,
    @SerializedName("needs_full_address")
    val needsFullAdress: Boolean,
    @SerializedName("preparation_time")
    val preparationTime: Int? = null,
    @SerializedName("tax_calculation_method")
    val calculationMethod: String,
    val available: Boolean?,
    @SerializedName("next_available_express_hour")
    val nextAvailableExpressHour: Date?,
    @SerializedName("delivery_start_time")
    val deliveryStartTime: String?,
    @SerializedName("delivery_end_time")
    val deliveryEndTime: String?,
    @SerializedName("inactivity_start_time")
    val inactivityStartTime: String?,
    @SerializedName("inactivity_end_time")
    val inactivityEndTime: String?,
    val note: String?
) {
    val preparationTimeDescription: String
        get() {
            // Whole hours drop the minutes: 60 gives "1 hora", 120 gives "2 hora(s)", and 90 gives
            // "1 hora(s) e 30 minutos". Anything under 60 stays in minutes, and a null
            // preparationTime gives an empty string.
            preparationTime?.let { mins ->
                val minutes = if (mins == 60) "1 hora"
                else if (mins > 60 && mins % 60 == 0)
                    "${mins / 60} hora(s)"
                else if (mins > 60)
                    "${mins / 60} hora(s) e ${mins % 60} minutos"
                else
                    "$mins minutos"

                return minutes
            }

            return ""
        }

    val isDrivethru: Boolean
        get() {
            return type == DeliveryType.DRIVETHRU
        }

    val availableHoursDescription: String
        get() {
            // Both start and end are required. When both inactivity times are also set, the day is
            // split into two ranges: start to inactivity start, and inactivity end to end.
            deliveryStartTime?.let { start ->
                deliveryEndTime?.let { end ->
                    return if (inactivityStartTime != null && inactivityEndTime != null) {
                        "Horários: $deliveryStartTime às $inactivityStartTime e $inactivityEndTime às $end"
                    } else {
                        "Horários: $start às $end"
                    }
                }
            }
            return ""
        }

    val nextHourDescription: String
        get() {
            // The same-day check compares formatted date strings, so today's hour shows only the
            // time and any other day shows the date as well.
            nextAvailableExpressHour?.let { hour ->
                return if (hour.toDateString() == Date().toDateString()) hour.toTimeString()
                else "${hour.toDateString()} às ${hour.toTimeString()}"
            }

            return ""
        }

    fun getNextTime(): Date {
        val cal = Calendar.getInstance()
        cal.time = Date()
        // A null preparationTime counts as zero minutes, so the result is the current moment.
        cal.add(Calendar.MINUTE, preparationTime ?: 0)
        return cal.time
    }

    companion object
}
