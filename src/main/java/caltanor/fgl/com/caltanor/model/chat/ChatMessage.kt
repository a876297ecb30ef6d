/*
 * Holds one chat message read by Gson, with its creation time and date kept as separate strings.
 */
package caltanor.fgl.com.caltanor.model.chat

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming the fields that Gson fills by reflection.
 */
@Keep
data class ChatMessage(

    val text: String,
    val author: String,
    @SerializedName("created_at_time")
    val createdAtTime: String,
    @SerializedName("created_at_date")
    val createdAtDate: String,
    @SerializedName("from_market")
    val fromMarket: Boolean
) {
    companion object
}
