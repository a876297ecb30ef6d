/*
 * Holds prices and minimum quantity for one product in an offer. It is filled either from JSON
 * keys of the same names or by the constructor from a JSONObject, and setters can change any
 * field. OfferCRM reads finalPrice, originalPrice and minQuantity from the first product, and
 * OfferCRMPropz checks id on the second.
 */
package caltanor.fgl.com.caltanor.model.crm;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public final class OfferProduct implements Serializable {
    private String id;
    @SerializedName("finalPrice")
    private double finalPrice;
    @SerializedName("minQuantity")
    private int minQuantity;

    @SerializedName("originalPrice")
    private double originalPrice;

    /**
     * Reads originalPrice, then finalPrice, then minQuantity. getDouble and getInt throw
     * JSONException on a missing or non-numeric key; the exception is caught and printed, and
     * reading stops there. So a missing finalPrice leaves it and minQuantity at 0 while
     * originalPrice keeps its value, and id stays null here.
     */
    public OfferProduct(JSONObject json, String type) {
        try {
            this.originalPrice = json.getDouble("originalPrice");
            this.finalPrice = json.getDouble("finalPrice");
            this.minQuantity = json.getInt("minQuantity");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final double getFinalPrice() {
        return this.finalPrice;
    }

    public final String getId() {
        return this.id;
    }

    public final int getMinQuantity() {
        return this.minQuantity;
    }

    public final double getOriginalPrice() {
        return this.originalPrice;
    }

    public final void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public final void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }
}
