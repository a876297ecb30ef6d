/*
 * Saves the product shown in the detail pager as a one-item named list for the activity's current
 * market. The save uses the trimmed name and the unmasked TELEFONE1 value, and the callback swaps
 * the ToastHolder toast for a success or error message.
 */
package app.ui.callbacks

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import app.adapters.amountInCart
import app.api.callbacks.MarketItemsFetcher
import app.api.callbacks.ToastHolder
import app.catalog.AppPreferences
import app.util.unmask
import caltanor.fgl.com.caltanor.activities.ProductDetailActivity
import caltanor.fgl.com.vasconcelos.R
import kotlin.math.max

class ProductListSaveListener(
    private val activity: ProductDetailActivity,
    private val nameInput: EditText,
    private val prefs: AppPreferences
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val name = nameInput.text.toString().trim()
        val products = activity.products
        // The product currently shown in the pager is the one saved to the list
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // This assumes pager positions match indexes in activity.products.
        val currentProduct = products[pager.currentItem]

        // The amount is at least 1. For example, amountInCart 0 sends 1 and amountInCart 3 sends
        // 3.
        val productsList = listOf(
            mapOf(
                "product_id" to currentProduct.id,
                "amount" to max(currentProduct.amountInCart, 1)
            )
        )

        MarketItemsFetcher.instance.saveMarketList(
            activity.currentMarketId(),
            null, name,
            prefs.getString("TELEFONE1").unmask(),
            productsList, null, false
        ) { err ->
            if (err == null) {
                ToastHolder.toast?.cancel() // Cancel the previous toast
                ToastHolder.toast = null
                val toast = Toast.makeText(
                    activity,
                    activity.getString(R.string.saved_list),
                    Toast.LENGTH_LONG
                )
                ToastHolder.toast = toast
                toast?.show()
            } else {
                // Cancelling the held toast first keeps only the newest message visible.
                ToastHolder.toast?.cancel()
                ToastHolder.toast = null
                val toast = Toast.makeText(
                    activity,
                    "Ocorreram erros ao salvar sua lista (" + err + ")",
                    Toast.LENGTH_LONG
                )
                ToastHolder.toast = toast
                toast?.show()
            }
        }
    }
}
