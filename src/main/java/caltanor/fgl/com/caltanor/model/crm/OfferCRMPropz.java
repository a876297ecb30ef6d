/*
 * Deserialized offer record that OfferCRM's second constructor flattens. offerProduct1 supplies
 * prices and minimum quantity, details supplies barcode and unit data, and endDate arrives as a
 * Date so OfferCRM can both format it and count days. Besides its getter, offerProduct2 is read
 * only by isMarriedSale. Setters for details, both products and productId let those be filled or
 * replaced after parsing.
 */
package caltanor.fgl.com.caltanor.model.crm;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

import caltanor.fgl.com.caltanor.model.ProductDetailsPropz;

@Keep
public final class OfferCRMPropz implements Serializable {
    @SerializedName("active")
    private boolean isActive;

    @SerializedName("description")
    private String description;

    @SerializedName("details")
    private ProductDetailsPropz details;

    /**
     * When this is null, OfferCRM shows an empty end date and 0 remaining days.
     */
    @SerializedName("endDate")
    private Date endDate;

    /**
     * The promotionId key fills id, while productId is a separate key; OfferCRM takes productId,
     * not this id, as its own id.
     */
    @SerializedName("promotionId")
    private String id;

    @SerializedName("urlImage1")
    private String image;

    @SerializedName("name")
    private String name;

    @SerializedName("offerProduct1")
    private OfferProduct offerProduct1;

    @SerializedName("offerProduct2")
    private OfferProduct offerProduct2;

    @SerializedName("productId")
    private String productId;

    @SerializedName("remainingRedeemQuantity")
    private int remainingRedeemQuantity;

    public final String getDescription() {
        return description;
    }

    public final ProductDetailsPropz getDetails() {
        return details;
    }

    public final Date getEndDate() {
        return endDate;
    }

    public final String getId() {
        return id;
    }

    public final String getImage() {
        return image;
    }

    public final String getName() {
        return name;
    }

    public final OfferProduct getOfferProduct1() {
        return offerProduct1;
    }

    public final OfferProduct getOfferProduct2() {
        return offerProduct2;
    }

    public final String getProductId() {
        return productId;
    }

    public final int getRemainingRedeemQuantity() {
        return remainingRedeemQuantity;
    }

    public final boolean isActive() {
        return isActive;
    }

    // An offer with a second product having an id is a combined sale
    public final boolean isMarriedSale() {
        // Needs both a second product and a non-null id on it: a null offerProduct2 gives false, a
        // product with a null id gives false, and an id of x gives true. A product built by
        // OfferProduct's JSONObject constructor has no id until setId is called.
        OfferProduct offerProduct = offerProduct2;
        return (offerProduct != null ? offerProduct.getId() : null) != null;
    }

    public final void setDetails(ProductDetailsPropz details) {
        this.details = details;
    }

    public final void setOfferProduct1(OfferProduct offerProduct1) {
        this.offerProduct1 = offerProduct1;
    }

    public final void setOfferProduct2(OfferProduct offerProduct2) {
        this.offerProduct2 = offerProduct2;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Stateless nested holder shared through Companion.
     */
    public static final class OfferCRMPropzCompanion {
        public OfferCRMPropzCompanion(DefaultConstructorMarker marker) {
        }
    }

    public static final OfferCRMPropzCompanion Companion = new OfferCRMPropzCompanion(null);
}
