/*
 * Kotlin function objects that configure validation for a registration form's CPF, phone, email,
 * name and surname fields on a validator InputField. Each static instance fixes one variant, and
 * invoke adds that field's assertions with Portuguese failure messages.
 */
package unnamed;

import com.afollestad.vvalidator.assertion.input.InputAssertions;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.callbacks.ValidTextPredicate;

public final class RegistrationFieldHints extends Lambda<Unit> implements Function1<InputField, Unit> {
    /**
     * Variant numbers are CPF 0, phone 1, email 2, name 3 and surname 4; any other value makes
     * invoke throw a NullPointerException.
     */
    public static final RegistrationFieldHints cpfHint = new RegistrationFieldHints(0);
    public static final RegistrationFieldHints emailHint = new RegistrationFieldHints(2);
    public static final RegistrationFieldHints nameHint = new RegistrationFieldHints(3);
    public static final RegistrationFieldHints phoneHint = new RegistrationFieldHints(1);
    public static final RegistrationFieldHints surnameHint = new RegistrationFieldHints(4);
    public final int variant;

    public RegistrationFieldHints(int i) {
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
            field.isNotEmpty().description("Digite seu CPF");
            InputAssertions.LengthAssertion constraints = field.length();
            // Fourteen characters are required while the message names 11 digits;
            // ValidTextPredicate then adds its own CPF check, so a value can pass the length test
            // and still fail.
            constraints.exactly(14);
            constraints.description("O CPF deve conter 11 digitos");
            field.assertThat("Esse CPF não é válido", ValidTextPredicate.INSTANCE);
            return Unit.INSTANCE;
        } else if (i == 1) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.isNotEmpty().description("Digite seu telefone");
            InputAssertions.LengthAssertion constraints2 = field.length();
            // A phone of 15 or 16 characters passes, as in ContactFieldHints; PersonalFieldHints
            // accepts 13 or 14 instead.
            constraints2.atLeast(15);
            constraints2.atMost(16);
            constraints2.description("O telefone inserido é inválido");
            return Unit.INSTANCE;
        } else if (i == 2) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.isNotEmpty().description("Digite seu email");
            // The description chained on each assertion becomes that assertion's own failure
            // message.
            field.isEmail().description("O email não é válido");
            return Unit.INSTANCE;
        } else if (i == 3) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            // Name and surname get only a not-empty check here, unlike the two-word rules in the
            // other hint classes.
            field.isNotEmpty().description("Digite seu nome");
            return Unit.INSTANCE;
        } else if (i == 4) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.isNotEmpty().description("Digite seu sobrenome");
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
