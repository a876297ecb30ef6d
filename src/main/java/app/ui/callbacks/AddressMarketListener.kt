/*
 * Adapts the generic item-selection callback to the address screen, passing a picked market to the
 * activity.
 */
package app.ui.callbacks

import app.catalog.ItemSelectionCallback
import caltanor.fgl.com.caltanor.activities.AddressActivity
import caltanor.fgl.com.caltanor.model.Market

/**
 * Delegates the selected market to the activity's `onMarketSelected` handler.
 */
internal class AddressMarketListener(
    private val activity: AddressActivity,
) : ItemSelectionCallback {

    override fun onItemSelected(viewId: Int, selectedItem: Any?) {
        // Casts the selected item to Market; viewId is not used.
        val market = selectedItem as Market
        activity.onMarketSelected(market)
    }
}
