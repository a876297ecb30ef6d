/*
 * Banner types, which Gson reads from the lowercase names in each SerializedName.
 */
package caltanor.fgl.com.caltanor.enums;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum BannerKind {
	@SerializedName("associated_products")
	ASSOCIATED_PRODUCTS,
	@SerializedName("flipbook")
	FLIPBOOK
}
