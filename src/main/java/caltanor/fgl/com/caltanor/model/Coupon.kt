/*
 * A Gson-mapped coupon that turns its raw fields into display text. showDiscount builds a label
 * from discountType and discountValue. showEndDate reformats endDate from a yyyy-MM-dd'T'HH:mm:ss
 * timestamp into dd/MM/yyyy. Both methods fall back to an empty string when formatting yields
 * nothing or fails.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import app.util.toCurrency
import app.util.toPercentage
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import caltanor.fgl.com.caltanor.enums.CouponType

@Keep
data class Coupon(
    val id: Int,
    val title: String,
    val text: String?,
    val code: String,
    @SerializedName("end_date")
    val endDate: String,
    @SerializedName("discount_value")
    val discountValue: Double,
    @SerializedName("discount_type")
    val discountType: CouponType
) {

    fun showDiscount(): String {
        // As an expression, this when must cover every CouponType constant, so a new constant
        // needs a branch here; a null from either formatter becomes an empty string.
        return when (discountType) {
            CouponType.PERCENTAGE -> discountValue.toPercentage() ?: ""
            CouponType.ABSOLUTE -> discountValue.toCurrency() ?: ""
            CouponType.FREE_DELIVERY -> "Frete Grátis"
            CouponType.FREE_DELIVERY_PLUS_PERCENTAGE -> "Frete Grátis + ${discountValue.toPercentage() ?: ""}"
        }
    }

    fun showEndDate(): String {
        val locale = Locale("pt", "BR")

        val finalDateFormat = SimpleDateFormat("dd/MM/yyyy", locale)
        finalDateFormat.timeZone = TimeZone.getTimeZone("America/Fortaleza")

        val originalDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale)
        originalDateFormat.timeZone = TimeZone.getTimeZone("America/Fortaleza")

        // Both formats share one time zone, so the calendar day is not shifted between parsing and
        // printing; any parse error returns an empty string.
        return try {
            val date = originalDateFormat.parse(endDate)

            finalDateFormat.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    companion object
}
