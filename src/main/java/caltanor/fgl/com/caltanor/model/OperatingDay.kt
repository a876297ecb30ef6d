/*
 * Models a day's label and its time slots, decoded from JSON and turned back into display text.
 * parseDays turns the JSONArray into a string and decodes it with a Gson that handles Date fields
 * through DateAdapter. formatDays writes one line per day.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import app.catalog.DateAdapter
import app.util.toTimeString
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.util.Date
import org.json.JSONArray

@Keep
data class OperatingDay(
    @SerializedName("header")
    val displayName: String,
    @SerializedName("options")
    val operatingTimes: List<OperatingTime>
) {
    companion object {
        fun parseDays(jsonObject: JSONArray): List<OperatingDay> {
            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, DateAdapter())
                .create()
            // The anonymous TypeToken keeps the generic element type, so elements decode as
            // OperatingDay rather than maps.
            val days = gson.fromJson<List<OperatingDay>>(
                jsonObject.toString(),
                object : TypeToken<List<OperatingDay>>() {}.type
            )
            return  days ?: emptyList()
        }

        // A null list yields the string "null".
        fun formatDays(days: List<OperatingDay>?): String {
            return days?.fold(StringBuilder()) { acc, day ->
                acc.append(day.displayName + " - ")
                // Only the first three slots are shown: a day with five slots yields three "start
                // às end" pieces joined by commas, then a newline.
                acc.append(
                    day.operatingTimes.take(3).joinToString(", ") {
                        "${it.startTime.toTimeString()} às ${it.endTime.toTimeString()} "
                    } + " \n"
                )
            }.toString()
        }
    }
}
