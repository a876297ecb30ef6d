package app.ui.callbacks;

import android.content.DialogInterface;

public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    /**
     * Shared listener for the cancel button of dialogs.
     */
    public static final DialogCancelClickListener INSTANCE = new DialogCancelClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        o0.r.c.i.e(dialogInterface, "dialog");
        // cancel rather than dismiss, so any OnCancelListener set on the dialog runs.
        dialogInterface.cancel();
    }
}
