/*
 * When a market is picked from a list, resets the client address's neighborhood id to 0, shows a
 * progress dialog and requests the full market by id. The response is parsed with Gson and passed
 * through ObjectResultBinder to the handler. Note the import aliases: MarketFetchHandler here
 * names MarketSelectCallback, and ObjectResultBinder is the API-layer MarketFetchHandler.
 */
package app.ui.callbacks

import app.api.callbacks.GsonResponseConverter
import app.api.callbacks.MarketFetchHandler as ObjectResultBinder
import app.catalog.ItemSelectionCallback
import app.util.buildApiRequest
import app.util.handleBearerRefreshObject
import app.util.showProgressDialog
import com.google.gson.Gson
import caltanor.fgl.com.caltanor.activities.AddressActivity
import caltanor.fgl.com.caltanor.model.SimplifiedMarket
import caltanor.fgl.com.caltanor.singletons.ClientAddresss
import app.ui.callbacks.MarketSelectCallback as MarketFetchHandler

class MarketSelectListener(
    private val owner: MarketPickupCallback
) : ItemSelectionCallback {
    override fun onItemSelected(position: Int, itemSelected: Any?) {
        // Any item that is not a SimplifiedMarket, including null, makes this cast throw.
        val sm = itemSelected as SimplifiedMarket
        (ClientAddresss.Companion).getInstance().neighborhoodId = 0
        val activity: AddressActivity = owner.activity
        val marketId = sm.id

        // Load the full market for the selected entry
        showProgressDialog(activity, "Aguarde...")
        val callback = MarketFetchHandler(activity)
        val request = buildApiRequest("https://api.example/mapp/v2/markets/$marketId")
        val gson = Gson()
        handleBearerRefreshObject(request, GsonResponseConverter(gson), ObjectResultBinder(callback))
    }
}
