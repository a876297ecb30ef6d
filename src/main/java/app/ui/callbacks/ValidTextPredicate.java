package app.ui.callbacks;

import android.widget.EditText;

import app.catalog.CpfValidator;
import app.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Função de validade para testar se o CPF digitado pelo usuário é válido.
 * Retorna true caso tenha cpf válido, false caso contrário.
 */
public final class ValidTextPredicate extends Lambda<Boolean> implements Function1<EditText, Boolean> {
    public static final ValidTextPredicate INSTANCE = new ValidTextPredicate();

    public ValidTextPredicate() {
        super(1);
    }

    @Override
    public Boolean invoke(EditText view) {
        // unmask strips the mask before the CPF check, so formatted and unformatted input reach
        // isValidCpf in the same form.
        return CpfValidator.isValidCpf(CommonUtilsKt.unmask(view.getText().toString()));
    }
}
