/*
 * Handles a dialog button click on the product detail screen by opening a second dialog with a
 * text field for the new list name. Saving hands that field, the activity and the app preferences
 * to ProductListSaveListener. The dialog's message is also announced for accessibility.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.catalog.AppPreferences;
import app.catalog.DialogButtonColorListener;
import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.activities.ProductDetailActivity;
import caltanor.fgl.com.vasconcelos.R;

public final class CreateListClickListener implements DialogInterface.OnClickListener {
    public final ProductDetailActivity host;

    // Opens a dialog that asks for the name of a new shopping list
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProductDetailActivity activity = host;
        // Fetched before the dialog is built so the save listener can be given the preferences
        // together with the text field.
        AppPreferences preferences = CaltanorApplication.Accessors.getDatabase();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.custom_dialog, null);
        dialogBuilder.setView(dialogView);
        EditText editText = (EditText) dialogView.findViewById(R.id.editDialog);
        dialogBuilder.setTitle(R.string.listaDeCompras);
        dialogBuilder.setMessage(R.string.criaListaMessage);
        dialogBuilder.setPositiveButton(R.string.salvarListaMin, new ProductListSaveListener(activity, editText, preferences));
        // A null listener means Cancel only closes the dialog.
        dialogBuilder.setNegativeButton(R.string.cancelar, null);
        AlertDialog dialog = dialogBuilder.create();
        // Runs on show, when the dialog's buttons exist and can be coloured.
        dialog.setOnShowListener(new DialogButtonColorListener(activity, dialog));
        dialog.show();
        // A failing accessibility announcement is printed and swallowed, and the dialog, already
        // shown, stays open.
        try {
            CommonUtilsKt.announceAccessibility(activity, activity.getString(R.string.criaListaMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CreateListClickListener(ProductDetailActivity host) {
        this.host = host;
    }
}
