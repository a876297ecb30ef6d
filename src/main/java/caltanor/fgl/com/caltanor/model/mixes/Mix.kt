/*
 * Holds a mix as an id plus its product list, read from JSON by Gson, where the "items" key fills
 * products and the first product is used as the thumbnail.
 */
package caltanor.fgl.com.caltanor.model.mixes

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import java.io.Serializable

@Keep
data class Mix(val id: Int,
               @SerializedName("items") var products: List<Product>) : Serializable {

    companion object {
        fun parse(jsonArray: JSONArray): List<Mix> {
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the List<Mix> element type at runtime, which
            // a plain class reference would lose to erasure.
            val type = object : TypeToken<List<Mix>>() {}.type
            return gson.fromJson(jsonArray.toString(), type)
        }
    }

    fun getThumbProduct(): Product? {
        // Returns null when the list is empty.
        return products.firstOrNull()
    }
}
