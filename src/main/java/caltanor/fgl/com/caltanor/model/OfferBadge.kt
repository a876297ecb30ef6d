/*
 * Holds badge data, with Gson mapping the JSON key image_url onto image.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OfferBadge (@SerializedName("image_url") val image: String, val kind: String)
