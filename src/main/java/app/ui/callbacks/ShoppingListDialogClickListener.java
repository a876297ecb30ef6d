/*
 * Button handler on the cart screen that opens a second dialog asking for a shopping list name. It
 * inflates the custom_dialog layout and wires the save button to CartListSaveListener, passing the
 * layout's text box and the app's stored preferences. DialogColorListener is attached for when the
 * dialog appears, and the prompt is announced for accessibility.
 */
package app.ui.callbacks;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import app.catalog.AppPreferences;
import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.activities.CartActivity;
import caltanor.fgl.com.vasconcelos.R;

public final class ShoppingListDialogClickListener implements DialogInterface.OnClickListener {

    public final CartActivity listener;

    public ShoppingListDialogClickListener(CartActivity activityHandle) {
        this.listener = activityHandle;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        CartActivity activity = this.listener;
        CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;
        AppPreferences database = CaltanorApplication.Accessors.getDatabase();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        // The layout is inflated without a parent because the dialog provides the container once
        // it is passed to setView.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.custom_dialog, null);
        builder.setView(dialogView);
        EditText editText = (EditText) dialogView.findViewById(R.id.editDialog);
        builder.setTitle(R.string.listaDeCompras);
        builder.setMessage(R.string.criaListaMessage);
        // The save listener gets the EditText itself rather than its text, so it reads whatever
        // the user has typed by the time of the tap.
        builder.setPositiveButton(R.string.salvarListaMin, new CartListSaveListener(activity, editText, database));
        builder.setNegativeButton(R.string.cancelar, null);
        AlertDialog alertDialog = builder.create();
        // This is set before show() so the listener runs for this showing.
        alertDialog.setOnShowListener(new DialogColorListener(activity, alertDialog));
        alertDialog.show();
        // A failed announcement is only logged, since the dialog is already on screen.
        try {
            CommonUtilsKt.announceAccessibility(activity, activity.getString(R.string.criaListaMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
