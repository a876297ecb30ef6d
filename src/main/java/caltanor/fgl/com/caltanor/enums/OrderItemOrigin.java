/*
 * Where an order item was added from; getStringValue gives the lowercase code for each origin.
 */
package caltanor.fgl.com.caltanor.enums;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public enum OrderItemOrigin implements Serializable {
	BANNER("banner"),
	HIGHLIGHT("highlight"),
	CATEGORIES("categories"),
	PUSH("push"),
	SEARCHING("searching"),
	SEE_MORE("see_more");

	private final String stringValue;

	private OrderItemOrigin(String stringValue) {
		this.stringValue = stringValue;
	}

	public final String getStringValue() {
		return stringValue;
	}
}
