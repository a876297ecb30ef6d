/*
 * Read-only product details that expose getters and no setters. OfferCRM reads ean for its barcode
 * and image lookup URL, unit to set its bulk flag, and unitName as is.
 */
package caltanor.fgl.com.caltanor.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ProductDetailsPropz implements Serializable {
    /**
     * Unit count, which OfferCRM reads to set its bulk flag: 0 or less means bulk, so 0 gives
     * isBulk true and 6 gives false.
     */
    private int unit;

    private String name;

    @SerializedName("packageUnit")
    private String unitName;

    /**
     * Cod barras como String
     **/
    @SerializedName("gtin")
    private String ean;
    private String skuId;

    public final String getEan() {
        return ean;
    }

    public final String getName() {
        return name;
    }

    public final String getSkuId() {
        return skuId;
    }

    public final int getUnit() {
        return unit;
    }

    public final String getUnitName() {
        return unitName;
    }

    public static final class ProductDetailsPropzCompanion {
        public ProductDetailsPropzCompanion(DefaultConstructorMarker marker) {
        }
    }

    public static final ProductDetailsPropzCompanion Companion = new ProductDetailsPropzCompanion(null);
}
