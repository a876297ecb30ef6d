/*
 * Kotlin function objects that configure validation for address, identity and card-holder fields
 * on a validator InputField. The static block builds one instance for each variant from 0 to 8.
 * invoke branches on that variant to add a not-empty check with its Portuguese message and, for
 * some fields, length or custom assertions. Adding a field means adding both a static instance and
 * a matching branch in invoke.
 */
package unnamed;

import com.afollestad.vvalidator.assertion.input.InputAssertions;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.callbacks.EmptyTextPredicate;
import app.ui.callbacks.CpfInputCheck;
import app.ui.callbacks.NineDigitTextCheck;
import app.ui.callbacks.TwoWordTextCheck;

public final class FieldHintUpdater extends Lambda<Unit> implements Function1<InputField, Unit> {
    /**
     * Declaration order differs from variant numbers; for example, stateHint is variant 3 and
     * nameOnCardHint is variant 6, so check the static block rather than the field list.
     */
    public static final FieldHintUpdater houseNumberHint;
    public static final FieldHintUpdater neighborhoodHint;
    public static final FieldHintUpdater cityHint;
    public static final FieldHintUpdater nameOnCardHint;
    public static final FieldHintUpdater stateHint;
    public static final FieldHintUpdater zipHint;
    public static final FieldHintUpdater cpfHint;
    public static final FieldHintUpdater birthDateHint;
    public static final FieldHintUpdater streetHint;
    /**
     * Any value outside 0 to 8 makes invoke throw a NullPointerException.
     */
    public final int variant;

    static {
        // Instances are created in variant order, and each static field is assigned exactly once
        // here.
        FieldHintUpdater fieldHintUpdater = new FieldHintUpdater(0);
        houseNumberHint = fieldHintUpdater;
        FieldHintUpdater fieldHintUpdater2 = new FieldHintUpdater(1);
        neighborhoodHint = fieldHintUpdater2;
        FieldHintUpdater fieldHintUpdater3 = new FieldHintUpdater(2);
        cityHint = fieldHintUpdater3;
        FieldHintUpdater fieldHintUpdater4 = new FieldHintUpdater(3);
        stateHint = fieldHintUpdater4;
        FieldHintUpdater fieldHintUpdater5 = new FieldHintUpdater(4);
        zipHint = fieldHintUpdater5;
        FieldHintUpdater fieldHintUpdater6 = new FieldHintUpdater(5);
        cpfHint = fieldHintUpdater6;
        FieldHintUpdater fieldHintUpdater7 = new FieldHintUpdater(6);
        nameOnCardHint = fieldHintUpdater7;
        FieldHintUpdater fieldHintUpdater8 = new FieldHintUpdater(7);
        birthDateHint = fieldHintUpdater8;
        FieldHintUpdater fieldHintUpdater9 = new FieldHintUpdater(8);
        streetHint = fieldHintUpdater9;
    }

    public FieldHintUpdater(int i) {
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
            // This is only a not-empty check; variants 1, 2 and 8 follow the same single-assertion
            // pattern.
            field.isNotEmpty().description("Digite o número da sua casa");
            return Unit.INSTANCE;
        } else if (i == 1) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.isNotEmpty().description("Digite seu bairro");
            return Unit.INSTANCE;
        } else if (i == 2) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.isNotEmpty().description("Digite o nome da sua cidade");
            return Unit.INSTANCE;
        } else if (i == 3) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.isNotEmpty().description("Digite seu estado");
            // Any two characters pass, while one or three fail with the description below.
            InputAssertions.LengthAssertion constraints = field.length();
            constraints.exactly(2);
            constraints.description("A UF deve ter apenas 2 caracteres");
            return Unit.INSTANCE;
        } else if (i == 4) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.isNotEmpty().description("Digite seu cep");
            // NineDigitTextCheck adds a second rule after the not-empty check, and each rule has
            // its own message.
            field.assertThat("CEP Inválido", NineDigitTextCheck.INSTANCE);
            return Unit.INSTANCE;
        } else if (i == 5) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.isNotEmpty().description("Digite seu CPF");
            // Fourteen characters are required while the message names 11 digits, so the length
            // test counts 3 characters beyond the digits.
            InputAssertions.LengthAssertion constraints2 = field.length();
            constraints2.exactly(14);
            constraints2.description("O CPF deve conter 11 digitos");
            // CpfInputCheck runs in addition to the length rule, so a 14-character value can still
            // fail with this message.
            field.assertThat("Esse CPF não é válido", CpfInputCheck.INSTANCE);
            return Unit.INSTANCE;
        } else if (i == 6) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.isNotEmpty().description("Digite o nome que está impresso no cartão");
            // TwoWordTextCheck is obtained through its Companion rather than an INSTANCE field,
            // unlike the other checks here.
            field.assertThat("É necessario nome e sobrenome", TwoWordTextCheck.Companion.getInstance());
            return Unit.INSTANCE;
        } else if (i == 7) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.isNotEmpty().description("Digite a data de nascimento do dono do cartão");
            // The date validity rule is EmptyTextPredicate, added after the not-empty check, which
            // keeps its own message.
            field.assertThat("Digite uma data válida", EmptyTextPredicate.INSTANCE);
            return Unit.INSTANCE;
        } else if (i == 8) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.isNotEmpty().description("Digite o nome da sua rua");
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
