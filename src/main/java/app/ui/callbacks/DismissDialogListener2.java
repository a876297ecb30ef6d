/*
 * Shared, stateless click listener that closes whichever dialog was clicked, whatever button was
 * pressed.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
