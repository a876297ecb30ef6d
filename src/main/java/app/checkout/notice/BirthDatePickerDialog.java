package app.checkout.notice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import caltanor.fgl.com.vasconcelos.R;

import o0.r.b.p;

/**
 * Asks for a birth date as text. Closing is left to the two callbacks, which receive the dialog
 * itself.
 */
public final class BirthDatePickerDialog extends Dialog {
    public final p<BirthDatePickerDialog, String, o0.m> onOkButtonClicked;
    public final o0.r.b.l<BirthDatePickerDialog, o0.m> onCancelButtonClicked;

    @SuppressWarnings("unchecked")
    public BirthDatePickerDialog(
            Context activityContext,
            p<? super BirthDatePickerDialog, ? super String, o0.m> onOkButtonClicked,
            o0.r.b.l<? super BirthDatePickerDialog, o0.m> onCancelButtonClicked) {
        super(activityContext, R.style.AppCompatAlertDialogStyle);
        // The casts only narrow the wildcard types. Each callback is then invoked with this dialog
        // and a String.
        this.onOkButtonClicked = (p<BirthDatePickerDialog, String, o0.m>) onOkButtonClicked;
        this.onCancelButtonClicked = (o0.r.b.l<BirthDatePickerDialog, o0.m>) onCancelButtonClicked;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.birth_date_picker_dialog);
        // Back presses and taps outside do not close the dialog, so only the two buttons respond.
        setCancelable(false);

        EditText birthDateEditText = (EditText) findViewById(R.id.birthDateEditText);
        // Input is watched against the pattern "[00]/[00]/[0000]".
        birthDateEditText.addTextChangedListener(new c0.o.a.a("[00]/[00]/[0000]", birthDateEditText));

        ((Button) findViewById(R.id.cancelButton)).setOnClickListener(new BirthDatePickerClickListener(0, this));

        ((Button) findViewById(R.id.okButton)).setOnClickListener(new BirthDatePickerClickListener(1, this));
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show(), so the transparent background replaces the window's default one
        // and only the layout's own background is drawn.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
