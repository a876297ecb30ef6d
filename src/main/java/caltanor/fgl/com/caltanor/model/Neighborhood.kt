/*
 * Gson reads the JSON key "name" into nome, and toString returns only that name, without the id.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Neighborhood(val id: Int, @SerializedName("name") val nome: String) {
    override fun toString(): String = nome
}
