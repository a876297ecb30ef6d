package caltanor.fgl.com.caltanor.utils

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray

/**
 * One text entry of the market's app infos ("market_app_infos" / "app_infos"). The codename tells
 * the screens which entry they show: about_caltanor (help tabs), about_crm (club info),
 * drive_thru_reminder (confirmation) and privacy_policy, whose version is compared with the
 * profile's accepted terms_of_use_version.
 */
@Keep
data class MarketAppInfo(
    val codename: String?,
    val title: String?,
    val text: String?,
    val version: String?
) {
    companion object {
        fun parseInfos(json: JSONArray): List<MarketAppInfo> {
            // The anonymous subclass keeps the element type that erasure would drop.
            val type = object : TypeToken<List<MarketAppInfo>>() {}.type
            return Gson().fromJson(json.toString(), type)
        }
    }
}
