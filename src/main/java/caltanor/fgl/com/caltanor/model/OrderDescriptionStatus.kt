/*
 * One order status read from JSON, with the color and display name shown for it.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class OrderDescriptionStatus(
    val status: String,
    val color: String,
    @SerializedName("display_name")
    val displayName: String
) : Serializable
