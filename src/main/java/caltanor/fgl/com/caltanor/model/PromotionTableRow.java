/*
 * Immutable promotion row: the constructor sets amount, weight and the progressive flag once,
 * every field is final, and getters expose them. The flag is read from the is_progressive key.
 */
package caltanor.fgl.com.caltanor.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public final class PromotionTableRow implements Serializable {

    private final int amount;
    private final double weight;
    @SerializedName("is_progressive")
    private final boolean isProgressive;

    public PromotionTableRow(int amount, double weight, boolean isProgressive) {
        this.amount = amount;
        this.weight = weight;
        this.isProgressive = isProgressive;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final double getWeight() {
        return this.weight;
    }

    public final boolean isProgressive() {
        return this.isProgressive;
    }
}
