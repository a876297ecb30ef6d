/*
 * Holds a market's id, name and address, with a helper that decodes a JSON array of them.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray

@Keep
data class SimplifiedMarket (
        val id: Int,
        val name: String,
        val address: String,
        ) {
        companion object {
                fun fromJsonArray(json: JSONArray): List<SimplifiedMarket> {
                        val gson = Gson()
                        // The anonymous TypeToken keeps the generic List type at runtime so Gson
                        // builds SimplifiedMarket elements.
                        val type = object : TypeToken<List<SimplifiedMarket>>() {}.type

                        return gson.fromJson(json.toString(), type)
                }
        }
}
