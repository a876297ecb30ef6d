package app.ui.callbacks;

import android.widget.EditText;

import app.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Função de validade para testar se uma data foi digitada.
 * Retorna true caso tenha data, false caso contrário.
 */
public final class EmptyTextPredicate extends Lambda<Boolean> implements Function1<EditText, Boolean> {
    public static final EmptyTextPredicate INSTANCE = new EmptyTextPredicate();

    public EmptyTextPredicate() {
        super(1);
    }

    @Override
    public Boolean invoke(EditText view) {
        // The raw text, mask characters included, is passed to isDate. The result is true only
        // when isDate accepts it.
        return CommonUtilsKt.isDate(view.getText().toString());
    }
}
