/*
 * Passes the EditText's current text to the TextCallback on any dialog click, empty text included.
 */
package app.catalog;

import android.content.DialogInterface;
import android.widget.EditText;

public final class TextInputListener implements DialogInterface.OnClickListener {
    public final TextCallback callback;
    public final EditText input;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final EditText input = this.input;
        final TextCallback callback = this.callback;
        // The text is read before the null check, so input must be non-null even when no callback
        // is set.
        final String value = input.getText().toString();
        if (callback != null) {
            callback.onTextEntered(value);
        }
    }

    public TextInputListener(final EditText input, final TextCallback callback) {
        this.input = input;
        this.callback = callback;
    }
}
