/*
 * Runs the ConfirmCallback on any dialog click. When the callback is null the click does nothing,
 * so the listener can be built without an action.
 */
package app.catalog;

import android.content.DialogInterface;

public final class DismissActionListener implements DialogInterface.OnClickListener {
    public final ConfirmCallback callback;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final ConfirmCallback callback = this.callback;
        if (callback != null) {
            callback.onConfirm();
        }
    }

    public DismissActionListener(final ConfirmCallback callback) {
        this.callback = callback;
    }
}
