/*
 * Gson model of a banner with its link, market and kind. isPublicity has no default, so every
 * constructor call must pass it.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import caltanor.fgl.com.caltanor.enums.BannerKind

@Keep
data class Banner(
    val isClickable: Boolean = false,
    val id: Int = 0,
    val name: String? = null,
    val image: String? = null,
    val position: Int = 0,

    @SerializedName("flipbook_id")
    val flipbookId: Int = 0,

    var link: String = "",

    @SerializedName("market_id")
    var marketId: String = "",
    
    val kind: BannerKind? = null,

    @SerializedName("is_publicity")
    val isPublicity: Boolean

) : Comparable<Banner> {

    companion object {}

    /**
     * Sorts by ascending position. With positions 2 and 5, 2 < 5 returns -1, so the banner at
     * position 2 comes first.
     */
    override fun compareTo(other: Banner): Int = 
        if (position < other.position) -1 else 1
}
