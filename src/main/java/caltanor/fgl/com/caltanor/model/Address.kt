/*
 * Gson model of a postal address. Its state and zip fields each accept either of two JSON keys.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Address(
    val id: Int = 0,
    val street: String? = null,

    @SerializedName(value = "state", alternate = ["federative_unit"])
    val state: String? = null,

    val city: String? = null,
    val neighborhood: String? = null,

    @SerializedName(value = "cep", alternate = ["postal_code"])
    val zip: String? = null,

    var number: String? = null,
    val complement: String? = null
) {
    
    /**
     * Joins the parts into one line, e.g. "Rua A, 10 - Centro, Lima - SP". Any null part prints as
     * "null".
     */
    fun scheduleFormattedAddress(): String =
        "$street, $number - $neighborhood, $city - $state"
}
