/*
 * Hides the soft keyboard on any dialog click, using the EditText's window token to identify the
 * window. The flags value 0 adds no extra hide conditions, and the pressed button is ignored.
 */
package app.catalog;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardDismissListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final InputMethodManager inputMethod;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.inputMethod.hideSoftInputFromWindow(this.input.getWindowToken(), 0);
    }

    public KeyboardDismissListener(final InputMethodManager inputMethod, final EditText input) {
        this.inputMethod = inputMethod;
        this.input = input;
    }
}
