/*
 * Dialog show listener for CartActivity that gives the positive, negative and neutral buttons the
 * app color.
 */
package app.ui.callbacks;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import android.content.DialogInterface;

import caltanor.fgl.com.caltanor.activities.CartActivity;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Paints the dialog's buttons in the app color once it is shown.
 */
public final class DialogColorListener implements DialogInterface.OnShowListener {
    public final CartActivity activity;
    public final AlertDialog dialog;

    public DialogColorListener(CartActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The color is resolved from the activity when the dialog is shown, not when the listener
        // is built.
        int color = ContextCompat.getColor(this.activity, R.color.app_color);
        // -1, -2 and -3 are DialogInterface's positive, negative and neutral button ids. The
        // buttons are only reached after the dialog is shown, which is why this code is an
        // OnShowListener.
        this.dialog.getButton(-1).setTextColor(color);
        this.dialog.getButton(-2).setTextColor(color);
        this.dialog.getButton(-3).setTextColor(color);
    }
}
