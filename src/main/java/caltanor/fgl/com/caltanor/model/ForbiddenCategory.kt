/*
 * Holds a category id and name, mapped by Gson from the JSON key display_name.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ForbiddenCategory(
        val id: Int,
        @SerializedName("display_name")
        val name: String
): Serializable {

}
