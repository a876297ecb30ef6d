/*
 * Sets up the card number input of a vvalidator form. The field must not be empty, and the
 * Portuguese text is the description shown for that rule. It then adds two conditional rules,
 * CardNumberErrorSetter.cardNumberRule and cardNumberLengthRule. Each condition is a
 * BooleanFlagSupplier built from this configurator and an index, 0 or 1.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import unnamed.BooleanFlagSupplier;
import unnamed.CardNumberErrorSetter;

public final class CardNumberFieldConfigurator extends Lambda<Unit> implements Function1<InputField, Unit> {
    public final CardPaymentFormConfigurer host;

    @Override
    public Unit invoke(InputField formFieldController) {
        formFieldController.isNotEmpty().description("Digite o número do cartão");
        formFieldController.conditional(new BooleanFlagSupplier(0, this), CardNumberErrorSetter.cardNumberRule);
        formFieldController.conditional(new BooleanFlagSupplier(1, this), CardNumberErrorSetter.cardNumberLengthRule);
        return Unit.INSTANCE;
    }

    public CardNumberFieldConfigurator(CardPaymentFormConfigurer cardPaymentFormConfigurer) {
        // The arity 1 given to Lambda matches the single InputField argument of invoke.
        super(1);
        this.host = cardPaymentFormConfigurer;
    }
}
