package caltanor.fgl.com.caltanor.utils

import androidx.annotation.Keep
import caltanor.fgl.com.caltanor.model.Discount
import com.google.gson.annotations.SerializedName

/**
 * Reply of the discount manager (POST discount_manager/discounts): the discounts the server grants
 * for the cart, their sum, and the reason when a typed coupon cannot be used. DiscountResponseHandler
 * parses it with Gson and passes on either the object or only its error message.
 */
@Keep
class DiscountManager(
    @SerializedName("discounts") val discounts: List<Discount>? = null,
    /** Sum of the granted discounts in reais; 0 when none applies. */
    @SerializedName("total") val total: Double = 0.0,
    @SerializedName("error_message") val errorMessage: String? = null
) {
    companion object
}
