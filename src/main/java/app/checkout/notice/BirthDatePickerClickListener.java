/*
 * Routes taps on the birth date dialog's buttons back to that dialog's callbacks, reading the
 * typed text from the dialog's own field on confirm.
 */
package app.checkout.notice;

import android.view.View;
import android.widget.EditText;

import app.util.CommonUtilsKt;

import caltanor.fgl.com.vasconcelos.R;

/**
 * Shared button listener of {@link BirthDatePickerDialog}: index 0 cancels, index 1 confirms
 * the entered birth date when it is a valid date.
 */
public final class BirthDatePickerClickListener implements View.OnClickListener {
    public final int buttonIndex;
    /**
     * Held as Object and cast on each click, so it must be a BirthDatePickerDialog.
     */
    public final Object dialog;

    public BirthDatePickerClickListener(int buttonIndex, Object dialog) {
        this.buttonIndex = buttonIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (buttonIndex) {
            case 0: {
                BirthDatePickerDialog pickerDialog = (BirthDatePickerDialog) dialog;
                // The dialog is passed along so the caller's callback decides whether to dismiss
                // it.
                pickerDialog.onCancelButtonClicked.invoke(pickerDialog);
                break;
            }
            case 1: {
                BirthDatePickerDialog pickerDialog = (BirthDatePickerDialog) dialog;
                String birthDate = ((EditText) pickerDialog.findViewById(R.id.birthDateEditText)).getText().toString();
                // An empty field or text that isDate rejects makes the tap do nothing; no callback
                // fires and the dialog stays open.
                if (birthDate.length() > 0 && CommonUtilsKt.isDate(birthDate)) {
                    pickerDialog.onOkButtonClicked.invoke(pickerDialog, birthDate);
                }
                break;
            }
            default:
                throw null;
        }
    }
}
