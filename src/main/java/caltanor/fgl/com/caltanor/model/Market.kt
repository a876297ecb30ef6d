/*
 * Models a market as Gson parses it from JSON, mapping snake_case keys onto fields and giving
 * defaults for absent flags, ratings and text. A payment public key arrives as PEM text in a
 * private field and is exposed with its header and footer removed. Markets sort by average rating,
 * highest first, and print as the name followed by the drive-thru address.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Market(val id: String? = null,
                  @SerializedName("name") val name: String? = null,
                  @SerializedName("logo_url") val logoUrl: String? = null,
                  @SerializedName("description") val description: String? = null,
                  val email: String? = null,
                  @SerializedName("phone_number") val phoneNumber: String? = null,
                  @SerializedName("second_phone_number") val secondPhoneNumber: String? = null,
                  @SerializedName("offers_title") val offersTitle: String = "",
                  @SerializedName("single_download_link") val singleDownloadLink: String? = null,
                  @SerializedName("is_service_tax_on_delivery_tax") val shouldSumServiceWithDeliveryTax: Boolean = true,
                  @SerializedName("has_delivery") val isDelivery: Boolean = false,
                  @SerializedName("has_meliuz") val hasMeliuz: Boolean = false,
                  @SerializedName("should_show_barcode_scan") val shouldShowBarcodeScanner: Boolean = false,
                  @SerializedName("has_drivethru") val hasDrivethru: Boolean = false,
                  @SerializedName("service_tax") val serviceTax: Double = 0.0,
                  @SerializedName("average_rating") val averageRating: Double = 0.0,
                  @SerializedName("rating_delivery_time") val deliveryTimeRating: Double = 0.0,
                  @SerializedName("rating_items_quality") val itemsQualityRating: Double = 0.0,
                  @SerializedName("rating_items_variety") val itemsVarietyRating: Double = 0.0,
                  @SerializedName("complete_address") val drivethruAddress: Address? = null,
                  @SerializedName("photos_urls") val photos: List<String>? = null,
                  @SerializedName("anti_fraud_app_code") val antiFraudAppCode: String? = null,
                  @SerializedName("restrict_delivery_methods_by_person_type") val restrictDeliveryMethodsByPersonType: Boolean
): Comparable<Market> {

    // Only Gson reflection fills this field, from mpay_public_key; no constructor parameter sets
    // it.
    @SerializedName("mpay_public_key")
    private var mpayPublicKeyValue: String? = null

    val mpayPublicKey: String
        get() {
            // Example: "-----BEGIN PUBLIC KEY-----\nAB\n-----END PUBLIC KEY-----" becomes "AB",
            // and a null value gives an empty string. A marker without its adjoining newline is
            // left in place.
            return mpayPublicKeyValue
                    ?.replace("-----BEGIN PUBLIC KEY-----\n", "")
                    ?.replace("\n-----END PUBLIC KEY-----", "") ?: ""
        }

    // The arguments are reversed: for ratings 4.5 and 3.0 this gives 3.0.compareTo(4.5) = -1, so
    // 4.5 sorts first, and equal ratings compare as 0.
    override fun compareTo(other: Market): Int {
        //Dá prioridade ao mercado com a maior média
        return other.averageRating.compareTo(this.averageRating)
    }

    override fun toString(): String {
        // With no address the second line reads "null", because the template prints the null
        // result of the safe call.
        return "$name\n${drivethruAddress?.scheduleFormattedAddress()}"
    }

    companion object
}
