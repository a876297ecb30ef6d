package app.ui.callbacks

import android.widget.Toast
import app.api.callbacks.ToastHolder
import app.util.dismissProgressDialog
import caltanor.fgl.com.caltanor.activities.ProductListDetailActivity

/**
 * Handles the result of renaming a product list: on success stores the
 * new name and refreshes the screen, then toasts success / failure.
 *
 * Given the `(expectedError: String?)` shape, we use null to
 * indicate "success".
 */
internal class ProductListRenameCallback(
    private val activity: ProductListDetailActivity,
    private val listName: String,
) : (String?) -> Unit {

    /**
     * A null error means success. The progress dialog is dismissed on both outcomes.
     */
    override fun invoke(expectedError: String?) {
        dismissProgressDialog()
        var appToast: Toast?
        if (expectedError == null) {
            // Success — copy the current list with the new name.
            activity.receivedList = activity.receivedList.copy(name = listName)
            // Runs after receivedList is replaced, so the header shows the new name.
            activity.refreshHeader()
            ToastHolder.toast?.cancel()
            ToastHolder.toast = null
            appToast = Toast.makeText(
                activity,
                "Sua lista foi renomeada com sucesso!",
                Toast.LENGTH_LONG,
            )
            ToastHolder.toast = appToast
            appToast?.show()
        } else {
            ToastHolder.toast?.cancel()
            ToastHolder.toast = null
            // The server's error text is shown inside the message.
            appToast = Toast.makeText(
                activity,
                "Ocorreram erros ao atualizar sua lista ($expectedError)",
                Toast.LENGTH_LONG,
            )
            ToastHolder.toast = appToast
            appToast?.show()
        }
    }
}
