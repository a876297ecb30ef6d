/*
 * One order line read from snake_case JSON keys and Serializable so it can be passed whole, with a
 * unit price and a weight label derived from the stored values.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import caltanor.fgl.com.caltanor.model.mixes.Product

@Keep
data class OrderDescriptionItem(
    @SerializedName("added_by_market")
    val addedByMarket: Boolean,
    val amount: Double,
    @SerializedName("original_amount")
    val originalAmount: Double,
    @SerializedName("total_price")
    val totalPrice: Double,
    val description: String,
    @SerializedName("amount_in_kilo")
    val amountInKilo: Double? = null,
    @SerializedName("out_of_stock")
    val outOfStock: Boolean,
    val image: String,
    @SerializedName("item_id")
    val itemId: Int,
    var stock: Double,
    var newlyPricedProduct: Product?
) : Serializable {

    /**
     * Divides the line total by amount, e.g. 12.0 / 3.0 gives 4.0; an amount of 0 yields Infinity
     * or NaN instead of throwing.
     */
    val price: Double
        get() = this.totalPrice / this.amount

    val amountInKiloDescription: String
        get() {
            if (amountInKilo == null) return ""
            // Below one kilo shows whole grams, e.g. 0.25 gives "250 g", while 1.5 gives "1.5 kg";
            // a null weight gives an empty label.
            return if (amountInKilo < 1)
                String.format("%.0f g", (amountInKilo * 1000))
            else
                String.format("%.1f kg", amountInKilo)
        }

    companion object
}
