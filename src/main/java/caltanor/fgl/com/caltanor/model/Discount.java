/*
 * Holds a discount's title, absolute value and codename; toString joins title and value, for
 * example Promo and 5.0 give Promo: 5.0.
 */
package caltanor.fgl.com.caltanor.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class Discount {

    private String title;

    @SerializedName("absolute_value")
    private double absoluteValue;

    private String codename;

    public final String getTitle() {
        return this.title;
    }

    /**
     * The comparison is null-safe, so a null codename gives false.
     */
    public final boolean isFriendDiscount() {
        return Intrinsics.areEqual(this.codename, "friend_campaign_discount");
    }

    @Override
    public String toString() {
        return this.title + ": " + this.absoluteValue;
    }
}
