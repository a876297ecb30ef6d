/*
 * Shared validation check for a CPF field. The field's text is passed through
 * CommonUtilsKt.unmask, then to CpfValidator.isValidCpf, and that result becomes the field's
 * validity.
 */
package app.ui.callbacks;

import android.widget.EditText;

import app.catalog.CpfValidator;
import app.util.CommonUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextValidationFunction extends Lambda<Boolean> implements Function1<EditText, Boolean> {

    public static final TextValidationFunction instance = new TextValidationFunction();

    @Override
    public Boolean invoke(EditText text) {

        return Boolean.valueOf(CpfValidator.isValidCpf(CommonUtilsKt.unmask(text.getText().toString())));
    }

    public TextValidationFunction() {
        super(1);
    }
}
