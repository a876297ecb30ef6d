/*
 * Kotlin function objects that attach one card number assertion to a validator InputField. Both
 * checks share the same Portuguese error message.
 */
package unnamed;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.callbacks.CardNumberLuhnValidator;
import app.ui.callbacks.CardPrefixChecker;

public final class CardNumberErrorSetter extends Lambda<Unit> implements Function1<InputField, Unit> {
    /**
     * Variant 1, held here, attaches CardNumberLuhnValidator; variant 0, held by cardNumberRule,
     * attaches CardPrefixChecker.
     */
    public static final CardNumberErrorSetter cardNumberLengthRule = new CardNumberErrorSetter(1);
    public static final CardNumberErrorSetter cardNumberRule = new CardNumberErrorSetter(0);
    /**
     * Any value other than 0 or 1 makes invoke throw a NullPointerException.
     */
    public final int variant;

    public CardNumberErrorSetter(int i) {
        super(1);
        this.variant = i;
    }

    // Each variant adds one card number check to the field.
    @Override
    public final Unit invoke(InputField obj) {
        int i = this.variant;
        if (i == 0) {
            InputField field = (InputField) obj;
            // The field is the lambda's receiver, hence the $receiver name; a null field throws
            // before any assertion is added.
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.assertThat("O número do cartão é inválido", CardPrefixChecker.INSTANCE);
            return Unit.INSTANCE;
        } else if (i == 1) {
            InputField field = (InputField) obj;
            Intrinsics.checkNotNullParameter(field, "$receiver");
            field.assertThat("O número do cartão é inválido", CardNumberLuhnValidator.INSTANCE);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
