/*
 * Dialog click listener that cancels the dialog, whatever button was pressed. The shared INSTANCE
 * holds no state.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    public DialogCancelListener() {
    }
}
