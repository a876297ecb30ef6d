/*
 * Tints the positive, negative and neutral buttons of an AlertDialog with the app_color resource
 * once the dialog is shown.
 */
package app.catalog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import caltanor.fgl.com.vasconcelos.R;

public final class AlertButtonColorListener implements DialogInterface.OnShowListener {
    public final Context context;
    public final AlertDialog dialog;

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        final AlertDialog dialog = this.dialog;
        final int color = ContextCompat.getColor(this.context, R.color.app_color);
        // The values -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and
        // BUTTON_NEUTRAL. The buttons are fetched in onShow because the dialog's views have been
        // created by then.
        dialog.getButton(-1).setTextColor(color);
        dialog.getButton(-2).setTextColor(color);
        dialog.getButton(-3).setTextColor(color);
    }

    public AlertButtonColorListener(final Context context, final AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }
}
