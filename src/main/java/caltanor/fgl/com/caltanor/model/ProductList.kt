/*
 * A named product list read from JSON, where open_edition sets editionAllowed.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class ProductList(
    val id: Int,
    val name: String,
    @SerializedName("open_edition")
    val editionAllowed: Boolean
): Serializable {

    companion object {

    }
}
