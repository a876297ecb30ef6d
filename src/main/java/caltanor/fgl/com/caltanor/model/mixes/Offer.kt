/*
 * Holds one price option with a kind, priority, price and per-kilogram price, filled by Gson with
 * the "kilogram_price" key mapped to kilogramPrice.
 */
package caltanor.fgl.com.caltanor.model.mixes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Offer(val kind: String,
                 val priority: Int,
                 val price: Double,
                 @SerializedName("kilogram_price") val kilogramPrice: Double) : Serializable {
    companion object
}
