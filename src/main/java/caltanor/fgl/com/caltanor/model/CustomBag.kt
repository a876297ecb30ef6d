/*
 * A Gson-mapped bag option whose count and cost are recomputed on every read from the CartManager
 * singleton's current item total, so they follow the cart as it changes.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import app.cart.CartManager
import com.google.gson.annotations.SerializedName
import kotlin.math.ceil

@Keep
data class CustomBag (
    val id: Int,
    val name: String? = null,
    val value: Double,
    @SerializedName("items_capacity")
    val itemsCapacity: Double
) {

    /**
     * Rounds up, so 7 items with a capacity of 3 gives ceil(2.33) = 3 bags; customBagsValue
     * multiplies that same count by value.
     */
    val bagsQuantity: Double
        get() {
            val totalItems = CartManager.getInstance().getTotalItemCount()
            return ceil(totalItems / itemsCapacity)
        }

    val customBagsValue: Double
        get() {
            val totalItems = CartManager.getInstance().getTotalItemCount()
            return ceil(totalItems / itemsCapacity) * value
        }

    companion object
}
