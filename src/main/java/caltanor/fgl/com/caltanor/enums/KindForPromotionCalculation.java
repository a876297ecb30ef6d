/*
 * Marks whether an item counts at full or promotional price, read by Gson from the "_item" names.
 */
package caltanor.fgl.com.caltanor.enums;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum KindForPromotionCalculation  {
    @SerializedName("full_price_item")
    FULL_PRICE,
    @SerializedName("promotional_price_item")
    PROMOTIONAL_PRICE
}
