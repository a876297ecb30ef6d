/*
 * A single shared click handler with no state that cancels whichever dialog it is attached to when
 * its button is pressed.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    public static final DialogCancelClickListener INSTANCE = new DialogCancelClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // cancel is used rather than dismiss, so the dialog's cancel listener, if one is set, also
        // runs.
        dialogInterface.cancel();
    }
}
