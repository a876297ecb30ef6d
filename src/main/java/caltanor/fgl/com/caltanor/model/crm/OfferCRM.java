/*
 * Builds one offer from either of two source offer types, turning their fields into a flat set of
 * getters. Each constructor builds a barcode image lookup URL and passes it through
 * HostSetting.localize, formats the end date with parseDate, and wraps all its work in one try
 * block that prints any exception. After such a failure, fields assigned before it keep their
 * values and the rest stay at Java defaults. The OfferCRMPropz constructor also fills remaining
 * days, minimum amount, activation, title, bulk flag and unit name, and it keeps the source
 * object. The other constructor leaves those at defaults but sets type.
 */
package caltanor.fgl.com.caltanor.model.crm;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import caltanor.fgl.com.caltanor.model.ProductDetailsPropz;

import kotlin.text.StringsKt;

@Keep
public final class OfferCRM implements Serializable {
    @SerializedName("activated")
    private boolean isActivated;

    /**
     * Filled from the maximum per client by the first constructor and from the remaining redeem
     * quantity by the second.
     */
    @SerializedName("amountLimit")
    private int amountLimit;

    @SerializedName("barcode")
    private String barcode;

    private String id;

    @SerializedName("description")
    private String description;

    @SerializedName("endDate")
    private String endDate;

    @SerializedName("imageCMR")
    private String imageCMR;

    @SerializedName("isBulk")
    private boolean isBulk;

    @SerializedName("minAmount")
    private int minAmount;

    @SerializedName("originalPrice")
    private double originalPrice;

    @SerializedName("priceCRM")
    private double priceCRM;

    @SerializedName("remainingDays")
    private int remainingDays;

    @SerializedName("type")
    private String type;

    /**
     * Kept only by the OfferCRMPropz constructor; it stays null for offers built from the other
     * type.
     */
    @SerializedName("offerCRMPropz")
    private OfferCRMPropz offerCRMPropz;

    @SerializedName("offerTitle")
    private String offerTitle;

    @SerializedName("unitName")
    private String unitName;

    /**
     * Copies the first source type field by field. The barcode and the lookup URL both come from
     * its EAN, so a null EAN is appended to the URL as the text null.
     */
    public OfferCRM(OfferCRMMercafacil offerCRMMercafacil) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("https://crm-images.example/apicrm/v1/items/images?bar_code=");
            sb.append(offerCRMMercafacil.getEan());
            sb.append("&market_id=201");
            String fallbackImageUrl = sb.toString();
            fallbackImageUrl = app.util.HostSetting.localize(fallbackImageUrl);
            // The offer's own image is used unless it is null, the text null, or blank after
            // trimming; a string of spaces, for example, falls back to the lookup URL.
            String image = offerCRMMercafacil.getImage();
            // Use the barcode image lookup when the offer has no usable image
            boolean isImageMissing = image == null || Intrinsics.areEqual(image, "null") || StringsKt.trim(image).toString().length() == 0;
            this.id = offerCRMMercafacil.getSku();
            this.imageCMR = isImageMissing ? fallbackImageUrl : image;
            this.priceCRM = offerCRMMercafacil.getNewValue();
            this.originalPrice = offerCRMMercafacil.getOriginalValue();
            this.barcode = offerCRMMercafacil.getEan();
            this.description = offerCRMMercafacil.getDesc();
            this.endDate = parseDate(offerCRMMercafacil.getEndDate());
            this.amountLimit = offerCRMMercafacil.getMaximumPerClient();
            this.type = offerCRMMercafacil.getType();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens an OfferCRMPropz. Prices and minimum amount come from offerProduct1 and become 0
     * when it is null; barcode, bulk flag and unit name come from details; and the stored image is
     * the lookup URL.
     */
    public OfferCRM(OfferCRMPropz offerCRMPropz) {
        try {
            ProductDetailsPropz details = offerCRMPropz.getDetails();
            String ean;
            // A null details object or a null EAN becomes an empty string here, so the URL gets an
            // empty bar_code value rather than the text null.
            if (details == null || (ean = details.getEan()) == null) {
                ean = "";
            }
            StringBuilder sb = new StringBuilder();
            sb.append("https://crm-images.example/apicrm/v1/items/images?bar_code=");
            sb.append(ean);
            sb.append("&market_id=201");
            String imageUrl = sb.toString();
            imageUrl = app.util.HostSetting.localize(imageUrl);
            this.id = offerCRMPropz.getProductId();
            this.imageCMR = imageUrl;
            OfferProduct offerProduct = offerCRMPropz.getOfferProduct1();
            this.priceCRM = offerProduct != null ? offerProduct.getFinalPrice() : 0.0d;
            OfferProduct offerProduct1 = offerCRMPropz.getOfferProduct1();
            this.originalPrice = offerProduct1 != null ? offerProduct1.getOriginalPrice() : 0.0d;
            ProductDetailsPropz details2 = offerCRMPropz.getDetails();
            this.barcode = details2 != null ? details2.getEan() : null;
            this.description = offerCRMPropz.getDescription();
            this.endDate = parseDate(offerCRMPropz.getEndDate());
            // Uses the raw Date while endDate holds its text, so a null end date yields 0 days and
            // an empty string.
            this.remainingDays = calcRemainingDays(offerCRMPropz.getEndDate());
            this.amountLimit = offerCRMPropz.getRemainingRedeemQuantity();
            OfferProduct offerProduct2 = offerCRMPropz.getOfferProduct1();
            this.minAmount = offerProduct2 != null ? offerProduct2.getMinQuantity() : 0;
            this.isActivated = offerCRMPropz.isActive();
            this.offerTitle = offerCRMPropz.getName();
            // Missing details count as unit 0, so such offers are marked bulk as well.
            ProductDetailsPropz details3 = offerCRMPropz.getDetails();
            // Products without a positive unit count are sold in bulk
            this.isBulk = (details3 != null ? details3.getUnit() : 0) <= 0;
            ProductDetailsPropz details4 = offerCRMPropz.getDetails();
            this.unitName = details4 != null ? details4.getUnitName() : null;
            this.offerCRMPropz = offerCRMPropz;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Integer division truncates and Math.abs drops the sign. An end date 2.5 days ahead
     * (216000000 ms) gives 2, one 2.5 days past also gives 2, and a null date gives 0.
     */
    private final int calcRemainingDays(Date date) {
        Date now = new Date();
        if (date != null) {
            // Whole days (86400000 ms each) between now and the given date
            return (int) Math.abs((date.getTime() - now.getTime()) / ((long) 86400000));
        }
        return 0;
    }

    /**
     * Returns day/month/year text built with a Brazilian Portuguese locale and a fixed time zone,
     * so near midnight the shown day can differ from the device's local day. A null date gives an
     * empty string, never null.
     */
    private final String parseDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "BR"));
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("America/Fortaleza"));
        if (date != null) {
            String formatted = simpleDateFormat.format(date);
            return formatted;
        }
        return "";
    }

    public final int getAmountLimit() {
        return amountLimit;
    }

    public final String getBarcode() {
        return barcode;
    }

    public final String getDescription() {
        return description;
    }

    public final String getEndDate() {
        return endDate;
    }

    public final String getId() {
        return id;
    }

    public final String getImageCMR() {
        return imageCMR;
    }

    public final int getMinAmount() {
        return minAmount;
    }

    public final OfferCRMPropz getOfferCRMPropz() {
        return offerCRMPropz;
    }

    public final String getOfferTitle() {
        return offerTitle;
    }

    public final double getOriginalPrice() {
        return originalPrice;
    }

    public final double getPriceCRM() {
        return priceCRM;
    }

    public final int getRemainingDays() {
        return remainingDays;
    }

    public final String getType() {
        return type;
    }

    public final String getUnitName() {
        return unitName;
    }

    public final boolean isActivated() {
        return isActivated;
    }

    public final boolean isBulk() {
        return isBulk;
    }
}
