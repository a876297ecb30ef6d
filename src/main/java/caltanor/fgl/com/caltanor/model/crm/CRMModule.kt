/*
 * Carries the settings of one CRM integration as parsed by Gson, from endpoint and credentials to
 * feature flags, and derives a versioned API address from the base URL.
 */
package caltanor.fgl.com.caltanor.model.crm

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import caltanor.fgl.com.caltanor.enums.CRMCompany

/**
 * The two optional flags are nullable, so callers must treat null as a possible value alongside
 * true and false.
 */
@Keep
data class CRMModule(
    val company: CRMCompany,
    @SerializedName("base_url")
    val baseURL: String,
    @SerializedName("club")
    val clubName: String,
    @SerializedName("image_bucket")
    val s3Bucket: String,
    @SerializedName("secret")
    val secret: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("provides_offers")
    val providesOffers: Boolean? = false,
    @SerializedName("enable_registering")
    val enableRegistering: Boolean? = false,
    @SerializedName("is_initial_screen")
    val shouldStartWithCRMScreen: Boolean,
    @SerializedName("registration_link")
    val registrationLink: String?
) {

    /**
     * Rebuilt on each read, so a base URL ending in a slash yields a double slash before v1.
     */
    val mercafacilV1Url get() = "$baseURL/v1"
}
