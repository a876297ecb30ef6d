package app.ui.callbacks

import app.catalog.ItemSelectionCallback
import caltanor.fgl.com.caltanor.activities.AddressActivity
import caltanor.fgl.com.caltanor.model.Neighborhood
import caltanor.fgl.com.caltanor.singletons.ClientAddresss

/**
 * Writes the selected neighborhood into the `ClientAddresss` singleton
 * and forwards the cep and neighborhood id to the activity.
 */
internal class AddressNeighborhoodListener(
    private val activity: AddressActivity,
) : ItemSelectionCallback {

    override fun onItemSelected(viewId: Int, selectedItem: Any?) {
        // The unchecked cast throws on null or on any item that is not a Neighborhood.
        val neighborhood = selectedItem as Neighborhood
        val singleton = (ClientAddresss.Companion).getInstance()
        singleton.neighborhood = neighborhood.nome
        singleton.neighborhoodId = neighborhood.id
        // The address is saved before the activity is notified.
        (ClientAddresss.Companion).getInstance().save()
        activity.onNeighborhoodSelected(
            (ClientAddresss.Companion).getInstance().cep,
            neighborhood.id,
        )
    }
}
