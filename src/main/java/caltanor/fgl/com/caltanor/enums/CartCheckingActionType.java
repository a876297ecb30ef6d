/*
 * Cart-check actions, which Gson parses from the strings "remove" and "replace".
 */
package caltanor.fgl.com.caltanor.enums;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum CartCheckingActionType {
	@SerializedName("remove")
	REMOVE,
	@SerializedName("replace")
	REPLACE
}
