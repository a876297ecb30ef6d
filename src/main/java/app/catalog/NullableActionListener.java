/*
 * Invokes the optional ConfirmCallback when a dialog button is clicked. A null callback turns the
 * click into a no-op instead of an exception.
 */
package app.catalog;

import android.content.DialogInterface;

public final class NullableActionListener implements DialogInterface.OnClickListener {
    public final ConfirmCallback callback;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final ConfirmCallback callback = this.callback;
        if (callback != null) {
            callback.onConfirm();
        }
    }

    public NullableActionListener(final ConfirmCallback callback) {
        this.callback = callback;
    }
}
