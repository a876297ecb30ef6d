/*
 * Relays every dialog click, whatever its button index, to ConfirmCallback.onConfirm. A null
 * callback fails with a NullPointerException on click.
 */
package app.catalog;

import android.content.DialogInterface;

public final class ActionListener implements DialogInterface.OnClickListener {
    public final ConfirmCallback callback;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.callback.onConfirm();
    }

    public ActionListener(final ConfirmCallback callback) {
        this.callback = callback;
    }
}
