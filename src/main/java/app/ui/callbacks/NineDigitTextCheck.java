/*
 * Checks a field by length alone: the raw text, including any mask characters and spaces, must
 * have exactly nine characters. So "987654321" passes and "98765-4321" fails.
 */
package app.ui.callbacks;

import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Tells whether a field's text is exactly nine characters long.
 */
public final class NineDigitTextCheck extends Lambda<Boolean> implements Function1<EditText, Boolean> {
    public static final NineDigitTextCheck INSTANCE = new NineDigitTextCheck();

    @Override
    public Boolean invoke(EditText view) {
        String text = view.getText().toString();
        int length = text.length();
        return length == 9;
    }

    public NineDigitTextCheck() {
        super(1);
    }
}
