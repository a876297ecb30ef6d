/*
 * Handles a dialog click by saving the cart's items as a named list. The market comes from
 * SessionCache, or is parsed from the JSON stored under CURRENT_MARKET_V7 and then cached. The
 * save uses the market id, the trimmed name and the unmasked TELEFONE1 value. The result callback
 * replaces any toast held in ToastHolder with a success or error toast.
 */
package app.ui.callbacks

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import app.api.callbacks.MarketItemsFetcher
import app.api.callbacks.ToastHolder
import app.cart.CartManager
import app.catalog.AppPreferences
import app.catalog.SessionCache
import app.util.unmask
import com.google.gson.Gson
import caltanor.fgl.com.caltanor.CaltanorApplication
import caltanor.fgl.com.caltanor.activities.CartActivity
import caltanor.fgl.com.caltanor.model.Market
import caltanor.fgl.com.vasconcelos.R

class CartListSaveListener(
    private val activity: CartActivity,
    private val nameInput: EditText,
    private val prefs: AppPreferences
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val name = nameInput.text.toString().trim()
        val itemsToSave =
            CartManager.getInstance().getItemsPayload()

        // Resolve the current market, falling back to the stored one.
        val market: Market? = if (SessionCache.cachedMarket == null) {
            // Any exception while reading or parsing clears the cache and yields a null market, so
            // the save still proceeds.
            try {
                val db = CaltanorApplication.getDatabase()
                // An empty stored value gives null without touching the cache.
                if (db.getString("CURRENT_MARKET_V7").isNotEmpty()) {
                    val json = db.getString("CURRENT_MARKET_V7")
                    val gson = Gson()
                    val cm: Market? = gson.fromJson(json, Market::class.java)
                    // Caching the parsed market lets later clicks skip the JSON parse.
                    SessionCache.cachedMarket = cm
                    cm
                } else {
                    null
                }
            } catch (e: Exception) {
                SessionCache.cachedMarket = null
                null
            }
        } else {
            SessionCache.cachedMarket
        }

        // A null market sends an empty id; the list is still saved by name and phone.
        MarketItemsFetcher.instance.saveMarketList(
            market?.id ?: "",
            null, name,
            prefs.getString("TELEFONE1").unmask(),
            itemsToSave, null, false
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
                // The previous toast is cancelled here too, so only one message shows at a time.
                ToastHolder.toast?.cancel()
                ToastHolder.toast = null
                val toast =
                    Toast.makeText(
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
