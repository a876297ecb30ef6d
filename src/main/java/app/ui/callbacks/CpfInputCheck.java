/*
 * Checks a field as a CPF: its text goes through unmask and then CpfValidator.isValidCpf, whose
 * answer is returned. The shared INSTANCE keeps no state.
 */
package app.ui.callbacks;

import android.widget.EditText;

import app.catalog.CpfValidator;
import app.util.CommonUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Checks whether a field holds a valid CPF.
 */
public final class CpfInputCheck extends Lambda<Boolean> implements Function1<EditText, Boolean> {
    public static final CpfInputCheck INSTANCE = new CpfInputCheck();

    @Override
    public Boolean invoke(EditText view) {
        return CpfValidator.isValidCpf(CommonUtilsKt.unmask(view.getText().toString()));
    }

    public CpfInputCheck() {
        super(1);
    }
}
