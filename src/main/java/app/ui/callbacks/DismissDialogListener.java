/*
 * Shared dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int max) {

        dialog.dismiss();
    }
}
