/*
 * Coupon kinds, which Gson maps from the numeric strings "0" to "3" rather than from the constant
 * names.
 */
package caltanor.fgl.com.caltanor.enums;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum CouponType {
	@SerializedName("0")
	ABSOLUTE,
	@SerializedName("1")
	PERCENTAGE,
	@SerializedName("2")
	FREE_DELIVERY,
	@SerializedName("3")
	FREE_DELIVERY_PLUS_PERCENTAGE
}
