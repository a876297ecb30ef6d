/*
 * Holds a customer's CRM profile as parsed by Gson, exposing loyalty status and name through the
 * Named interface, alongside birth date and discounted products.
 */
package caltanor.fgl.com.caltanor.model.crm

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import app.offers.Named

@Keep
data class CustomerCRMMercafacil(

    @SerializedName("loyalty")
    override var isLoyal: Boolean = false,
    @SerializedName("user_name")
    override var name: String? = null,
    @SerializedName("user_birth_date")
    var birthDate: String? = null,
    @SerializedName("product_discounts")
    var promotions: List<OfferCRMMercafacil>? = null
) : Named {
    companion object
}
