/*
 * When the dialog button is clicked, builds a phone number from an area-code field and a number
 * field. It hands the number to the callback and then hides the keyboard.
 */
package app.catalog;

import android.content.DialogInterface;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.catalog.AlertDialogs.Callback;
import app.util.CommonUtilsKt;

public final class PhoneConfirmListener implements DialogInterface.OnClickListener {
    public final EditText areaCodeField;
    public final Callback callback;
    public final EditText numberField;
    public final InputMethodManager inputMethod;

    @Override
    public final void onClick(final DialogInterface p0, final int p1) {
        final EditText areaCodeField = this.areaCodeField;
        final EditText numberField = this.numberField;
        final Callback callback  = this.callback;
        final InputMethodManager inputMethod = this.inputMethod;
        final StringBuilder sb = new StringBuilder();
        sb.append(areaCodeField.getText().toString());
        sb.append(numberField.getText().toString());
        String result = sb.toString();
        // Only one trailing space is removed. "11" plus "98765-4321 " gives "1198765-4321", while
        // two trailing spaces would leave one behind.
        if (result.endsWith(" ")) {
            result = result.substring(0, result.length() - 1);
        }
        Log.i("Telefone dialog", result);
        // The callback gets the result of unmask, not the logged text. It runs before the keyboard
        // is hidden, so an exception there leaves the keyboard open.
        callback.onResult(CommonUtilsKt.unmask(result));
        inputMethod.hideSoftInputFromWindow(areaCodeField.getWindowToken(), 0);
    }

    public PhoneConfirmListener(final EditText areaCodeField, final EditText numberField, final Callback callback, final InputMethodManager inputMethod) {
        this.areaCodeField = areaCodeField;
        this.numberField = numberField;
        this.callback = callback;
        this.inputMethod = inputMethod;
    }
}
