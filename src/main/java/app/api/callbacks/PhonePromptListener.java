/*
 * Dialog button listener that checks the entered phone number. When it is long enough, the
 * listener stores it as the logged-in phone and submits it to the activity.
 */
package app.api.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import app.ui.callbacks.PhoneLoginActivity;
import app.util.CommonUtilsKt;

public final class PhonePromptListener implements DialogInterface.OnClickListener {
    public final EditText phoneInput;
    public final PhoneLoginActivity activity;

    public PhonePromptListener(EditText editText, PhoneLoginActivity phoneLoginActivity) {
        this.phoneInput = editText;
        this.activity = phoneLoginActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String unmask = CommonUtilsKt.unmask(this.phoneInput.getText().toString());
        // Length is checked after unmasking. Any result shorter than 11 characters, for example
        // 10, shows an error and saves nothing.
        if (unmask.length() < 11) {
            this.activity.showError("Por favor, digite um telefone v\u00e1lido");
        } else {
            // The logged flag and phone are saved before submitPhone is called.
            PhoneSession.saveLoggedPhone(true, unmask);
            this.activity.submitPhone(unmask);
        }
    }
}
