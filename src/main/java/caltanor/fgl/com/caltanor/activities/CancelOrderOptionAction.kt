/*
 * Runs the follow-up picked in the cancellation confirm dialog: index 0 opens the operating-times
 * dialog for the activity's order, and index 1 opens an edit dialog for a cancellation reason. Any
 * other index throws.
 */
package caltanor.fgl.com.caltanor.activities

import app.catalog.ConfirmCallback
import app.catalog.AlertDialogs.showEditDialog
import app.checkout.notice.OperatingTimesDialog
import app.ui.callbacks.CancelReasonListener
import app.ui.callbacks.OperatingTimeHandler
import caltanor.fgl.com.vasconcelos.R

class CancelOrderOptionAction(private val index: Int, private val activity: OrderDescriptionDetailActivity): ConfirmCallback {
    override fun onConfirm() {
        when(index) {
            // This needs the activity's order to be non-null, and onCreate assigns it.
            0 -> OperatingTimesDialog(activity, activity.order!!, OperatingTimeHandler(activity)).show()
            1 -> showEditDialog(activity, activity.getString(R.string.cancellation_reason),
                activity.getString(R.string.cancellation_reason_hint),
                null, CancelReasonListener(activity))
            else -> throw IllegalStateException()
        }
    }
}
