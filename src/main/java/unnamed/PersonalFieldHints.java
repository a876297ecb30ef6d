package unnamed;

import com.afollestad.vvalidator.assertion.input.InputAssertions;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.callbacks.EditTextNotBlankMapper;
import app.ui.callbacks.TextValidationFunction;
import app.ui.callbacks.TwoWordEditCheck;

public final class PersonalFieldHints extends Lambda implements Function1<InputField, Unit> {
    /**
     * Variants are CPF 0, phone 1, email 2, name 3, date 4. The field declarations do not follow
     * that order.
     */
    public static final PersonalFieldHints cpfHint = new PersonalFieldHints(0);
    public static final PersonalFieldHints dateHint = new PersonalFieldHints(4);
    public static final PersonalFieldHints emailHint = new PersonalFieldHints(2);
    public static final PersonalFieldHints nameHint = new PersonalFieldHints(3);
    public static final PersonalFieldHints phoneHint = new PersonalFieldHints(1);
    public final int variant;

    public PersonalFieldHints(int i) {
        super(1);
        this.variant = i;
    }

    // Each variant configures the hint and validation of one form field.
    @Override
    public final Unit invoke(InputField obj) {
        int i = this.variant;
        if (i == 0) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.g().b_3 = "Digite seu CPF";
            InputAssertions.LengthAssertion constraints = field.h();
            // 14 covers an 11-digit CPF written with its 3 separators, as in 000.000.000-00.
            constraints.e(14);
            constraints.b_3 = "O CPF deve conter 11 digitos";
            field.e("Esse CPF não é válido", TextValidationFunction.INSTANCE);
            return Unit.INSTANCE;
        } else if (i == 1) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.g().b_3 = "Digite seu telefone";
            InputAssertions.LengthAssertion constraints2 = field.h();
            // Phone bounds here are 13 and 14, one less than the 15 and 16 used by
            // ContactFieldHints and RegistrationFieldHints.
            constraints2.c(13);
            constraints2.d(14);
            constraints2.b_3 = "O telefone inserido é inválido";
            return Unit.INSTANCE;
        } else if (i == 2) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.g().b_3 = "Digite seu email";
            field.f().b_3 = "O email não é válido";
            return Unit.INSTANCE;
        } else if (i == 3) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.g().b_3 = "Digite seu nome";
            field.e("É necessario nome e sobrenome", TwoWordEditCheck.INSTANCE);
            return Unit.INSTANCE;
        } else if (i == 4) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            // Date sets no hint text, only the check.
            field.e("Digite uma data válida", EditTextNotBlankMapper.INSTANCE);
            return Unit.INSTANCE;
        } else {
            // Variants outside 0 to 4 raise a NullPointerException.
            throw null;
        }
    }
}
