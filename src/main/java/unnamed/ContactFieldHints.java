/*
 * Kotlin function objects that set up validation for a contact form's phone, email, name and date
 * fields on a validator InputField. Each static instance fixes one variant, and invoke adds that
 * field's assertions along with the Portuguese messages shown when they fail.
 */
package unnamed;

import com.afollestad.vvalidator.assertion.input.InputAssertions;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.callbacks.EditTextNotBlankMapper2;
import app.ui.callbacks.MultiWordTextPredicate;

public final class ContactFieldHints extends Lambda<Unit> implements Function1<InputField, Unit> {
    /**
     * Variant numbers differ from declaration order: phone is 0, email 1, name 2 and date 3.
     * invoke throws a NullPointerException for any other value.
     */
    public static final ContactFieldHints dateHint = new ContactFieldHints(3);
    public static final ContactFieldHints emailHint = new ContactFieldHints(1);
    public static final ContactFieldHints nameHint = new ContactFieldHints(2);
    public static final ContactFieldHints phoneHint = new ContactFieldHints(0);
    public final int variant;

    public ContactFieldHints(int i) {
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
            field.isNotEmpty().description("Digite seu telefone");
            // A phone of 15 or 16 characters passes; 14 or 17 fails and shows the description set
            // on this length assertion.
            InputAssertions.LengthAssertion constraints = field.length();
            constraints.atLeast(15);
            constraints.atMost(16);
            constraints.description("O telefone inserido é inválido");
            return Unit.INSTANCE;
        } else if (i == 1) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.isNotEmpty().description("Digite seu email");
            // Each description applies only to the assertion it is chained on, so the not-empty
            // and email checks keep separate messages.
            field.isEmail().description("O email não é válido");
            return Unit.INSTANCE;
        } else if (i == 2) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            // Here the multi-word assertion is registered before the not-empty check, the reverse
            // of the order in the other branches.
            field.assertThat("Insira seu nome e sobrenome", MultiWordTextPredicate.INSTANCE);
            field.isNotEmpty().description("Digite seu nome");
            return Unit.INSTANCE;
        } else if (i == 3) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            // Only EditTextNotBlankMapper2 is applied, with no separate not-empty assertion for
            // the date.
            field.assertThat("Digite uma data válida", EditTextNotBlankMapper2.INSTANCE);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
