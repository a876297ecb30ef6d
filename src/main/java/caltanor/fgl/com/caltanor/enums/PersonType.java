/*
 * Natural or legal person, each with the lowercase string that getStringValue returns.
 */
package caltanor.fgl.com.caltanor.enums;

import androidx.annotation.Keep;

@Keep
public enum PersonType {
	PHYSICAL("physical"),
	JURIDICAL("juridical");

	private final String stringValue;

	private PersonType(String stringValue) {
		this.stringValue = stringValue;
	}

	public final String getStringValue() {
		return stringValue;
	}
}
