/*
 * Delivery modes, each with an integer value (1 or 2) and a codename. The codename equals its Gson
 * name, so a constant reads and writes as "delivery" or "drivethru".
 */
package caltanor.fgl.com.caltanor.enums;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum DeliveryType {
	@SerializedName("delivery")
	DELIVERY(1, "delivery"),
	@SerializedName("drivethru")
	DRIVETHRU(2, "drivethru");

	private final int value;
	private final String codename;

	DeliveryType(int value, String codename) {
		this.value = value;
		this.codename = codename;
	}

	public final String getCodename() {
		return codename;
	}

	public final int getValue() {
		return value;
	}
}
