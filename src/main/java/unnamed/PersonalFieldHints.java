/*
 * Kotlin function objects that configure validation for a personal data form's CPF, phone, email,
 * name and date fields on a validator InputField. Each static instance fixes one variant, and
 * invoke adds that field's not-empty, length or custom assertions with Portuguese failure
 * messages.
 */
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

public final class PersonalFieldHints extends Lambda<Unit> implements Function1<InputField, Unit> {
    /**
     * Variant numbers are CPF 0, phone 1, email 2, name 3 and date 4, regardless of declaration
     * order.
     */
    public static final PersonalFieldHints cpfHint = new PersonalFieldHints(0);
    public static final PersonalFieldHints dateHint = new PersonalFieldHints(4);
    public static final PersonalFieldHints emailHint = new PersonalFieldHints(2);
    public static final PersonalFieldHints nameHint = new PersonalFieldHints(3);
    public static final PersonalFieldHints phoneHint = new PersonalFieldHints(1);
    /**
     * Any value outside 0 to 4 makes invoke throw a NullPointerException.
     */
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
            field.isNotEmpty().description("Digite seu CPF");
            InputAssertions.LengthAssertion constraints = field.length();
            // Exactly 14 characters are required, three more than the 11 digits the message names;
            // TextValidationFunction then adds its own check, so a value can pass the length test
            // and still fail.
            constraints.exactly(14);
            constraints.description("O CPF deve conter 11 digitos");
            field.assertThat("Esse CPF não é válido", TextValidationFunction.instance);
            return Unit.INSTANCE;
        } else if (i == 1) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.isNotEmpty().description("Digite seu telefone");
            InputAssertions.LengthAssertion constraints2 = field.length();
            // This form accepts 13 or 14 characters, unlike the 15 or 16 that ContactFieldHints
            // and RegistrationFieldHints require.
            constraints2.atLeast(13);
            constraints2.atMost(14);
            constraints2.description("O telefone inserido é inválido");
            return Unit.INSTANCE;
        } else if (i == 2) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.isNotEmpty().description("Digite seu email");
            // Each description belongs only to the assertion it is chained on, so the two email
            // rules keep separate messages.
            field.isEmail().description("O email não é válido");
            return Unit.INSTANCE;
        } else if (i == 3) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.isNotEmpty().description("Digite seu nome");
            // The not-empty check is registered with its own message before the two-word rule
            // taken from TwoWordEditCheck's Companion.
            field.assertThat("É necessario nome e sobrenome", TwoWordEditCheck.Companion.getInstance());
            return Unit.INSTANCE;
        } else if (i == 4) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            // The date has no not-empty assertion here, only EditTextNotBlankMapper.
            field.assertThat("Digite uma data válida", EditTextNotBlankMapper.INSTANCE);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
