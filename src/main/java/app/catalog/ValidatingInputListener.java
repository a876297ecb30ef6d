/*
 * Accepts a dialog's text input only when it is non-empty, passing it to the TextCallback. Empty
 * input shows a short toast with the campoVazio string instead, and the callback is not called.
 */
package app.catalog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import app.api.callbacks.ToastHolder;

import caltanor.fgl.com.vasconcelos.R;

public final class ValidatingInputListener implements DialogInterface.OnClickListener {
    public final TextCallback callback;
    public final Context context;
    public final EditText input;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final String string = this.input.getText().toString();
        // Whitespace counts as content, so " " is not empty and reaches the callback.
        if (string != null && !string.isEmpty()) {
            final TextCallback callback = this.callback;
            if (callback != null) {
                callback.onTextEntered(string);
            }
        }
        else {
            final Context context2 = this.context;
            // The previous toast in the static ToastHolder slot is cancelled and replaced.
            // Repeated empty clicks therefore show one toast at a time rather than queuing
            // several.
            final Toast toast = ToastHolder.toast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHolder.toast = null;
            final Toast toast2 = Toast.makeText(context2, context2.getString(R.string.campoVazio), Toast.LENGTH_SHORT);
            ToastHolder.toast = toast2;
            if (toast2 != null) {
                toast2.show();
            }
        }
    }

    public ValidatingInputListener(final EditText input, final TextCallback callback, final Context context) {
        this.input = input;
        this.callback = callback;
        this.context = context;
    }
}
