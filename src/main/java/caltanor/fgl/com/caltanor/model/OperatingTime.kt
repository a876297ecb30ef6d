/*
 * Holds one time slot read by Gson from start_time, end_time and schedule_until; enabled uses its
 * own name as key.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class OperatingTime(
    @SerializedName("start_time")
    val startTime: Date,
    @SerializedName("end_time")
    val endTime: Date,
    @SerializedName("schedule_until")
    val scheduleUntil: Date,
    val enabled: Boolean
)
