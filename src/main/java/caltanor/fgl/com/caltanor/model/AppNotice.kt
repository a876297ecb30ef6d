/*
 * Gson model of an app notice, where close_app maps to shouldCloseApp.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppNotice(
    val description: String,
    @SerializedName("close_app") val shouldCloseApp: Boolean,
    val image: String?
)
