/*
 * Wraps a single review text read from the JSON key review.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Review (
    @SerializedName("review") val text: String
) {
    companion object
}
