/*
 * Non-cancelable dialog asking for a birth date in a masked field, reporting through two
 * caller-supplied callbacks. onCreate builds the layout and gives each button a
 * BirthDatePickerClickListener. That listener calls onCancelButtonClicked, or onOkButtonClicked
 * with the text once it passes the date check. Nothing here dismisses the dialog, so closing it is
 * left to those callbacks.
 */
package app.checkout.notice;

import com.redmadrobot.inputmask.MaskedTextChangedListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import caltanor.fgl.com.vasconcelos.R;

import kotlin.jvm.functions.Function2;

public final class BirthDatePickerDialog extends Dialog {
    public final Function2<BirthDatePickerDialog, String, Unit> onOkButtonClicked;
    public final Function1<BirthDatePickerDialog, Unit> onCancelButtonClicked;

    @SuppressWarnings("unchecked")
    public BirthDatePickerDialog(
            Context activityContext,
            Function2<? super BirthDatePickerDialog, ? super String, Unit> onOkButtonClicked,
            Function1<? super BirthDatePickerDialog, Unit> onCancelButtonClicked) {
        super(activityContext, R.style.AppCompatAlertDialogStyle);
        // The unchecked casts narrow the wildcard types; they hold because the callbacks only ever
        // receive this dialog and a String.
        this.onOkButtonClicked = (Function2<BirthDatePickerDialog, String, Unit>) onOkButtonClicked;
        this.onCancelButtonClicked = (Function1<BirthDatePickerDialog, Unit>) onCancelButtonClicked;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.birth_date_picker_dialog);
        // Back presses and outside taps cannot close it.
        setCancelable(false);

        EditText birthDateEditText = (EditText) findViewById(R.id.birthDateEditText);
        // The mask admits digits only and inserts the slashes itself, so complete input reads like
        // 01/02/2000.
        birthDateEditText.addTextChangedListener(new MaskedTextChangedListener("[00]/[00]/[0000]", birthDateEditText));

        ((Button) findViewById(R.id.cancelButton)).setOnClickListener(new BirthDatePickerClickListener(0, this));

        ((Button) findViewById(R.id.okButton)).setOnClickListener(new BirthDatePickerClickListener(1, this));
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Cleared after super.show(), once the window exists, so only the layout's own
            // background is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
