/*
 * Holds one product line decoded by Gson, with JSON keys mapped by the annotations, and derives a
 * display weight string from the optional kilo amount.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductListItem (
    @SerializedName("product_id") val productId: Int,
    val amount: Int,
    val description: String,
    @SerializedName("amount_in_kilo") val amountInKilo: Double?,
    @SerializedName("image") val imageUrl: String,
    @SerializedName("is_unavailable") val isUnavailable: Boolean,
    @SerializedName("client_name") val clientName: String,
    val available: Boolean? = true
    ) {
        // Below one kilo the amount is shown in grams
        val amountInKiloString: String get() {
            return if(amountInKilo != null) {
                // For example 0.25 gives "250 g" and 1.5 gives "1.5 kg"; a null amount yields "0"
                // with no unit.
                if(amountInKilo < 1) String.format("%.0f g", amountInKilo * 1000) else String.format("%.1f kg", amountInKilo)
            } else {
                "0"
            }

        }

        companion object
    }
