/*
 * CRM provider options, which Gson maps from the lowercase identifiers in each SerializedName; no
 * other data is stored per constant.
 */
package caltanor.fgl.com.caltanor.enums;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum CRMCompany {
	@SerializedName("propz")
	PROPZ,
	@SerializedName("mercafacil")
	MERCAFACIL,
	@SerializedName("izio")
	IZIO,
	@SerializedName("white_software")
	WHITE_SOFTWARE,
	@SerializedName("zoombox")
	ZOOMBOX

}
