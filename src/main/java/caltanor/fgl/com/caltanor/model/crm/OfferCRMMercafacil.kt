/*
 * Holds one offer record read by Gson, with the name, image_url, price, value, end_date and
 * maximum_per_client JSON keys mapped onto differently named properties. Every parameter has a
 * default, so Kotlin emits a no-arg constructor and absent keys keep those defaults.
 */
package caltanor.fgl.com.caltanor.model.crm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class OfferCRMMercafacil (
    var code: String? = null,
    var sku: String? = null,
    @SerializedName("name") var desc: String? = null,
    var ean: String? = null,
    @SerializedName("image_url") var image: String? = null,
    var type: String = "generalized",
    @SerializedName("price") var originalValue: Double = 0.0,
    @SerializedName("value") var newValue: Double = 0.0,
    @SerializedName("end_date") var endDate: Date? = null,
    @SerializedName("maximum_per_client") var maximumPerClient: Int = 0
) {
    companion object
}
