package app.ui.callbacks;

import formvalidation.field.FormFieldController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardNumberFieldConfigurator extends Lambda<Unit> implements Function1<FormFieldController, Unit> {
    public final CardPaymentFormConfigurer host;

    /**
     * Sets the hint and adds two rules. Each rule gets its own BooleanFlagSupplier, told apart by
     * 0 or 1, which pair with the number rule and the length rule.
     */
    @Override
    public Unit invoke(FormFieldController formFieldController) {
        formFieldController.getOptions().hint = "Digite o número do cartão";
        formFieldController.addRule(new BooleanFlagSupplier(0, this), CardNumberErrorSetter.cardNumberRule);
        formFieldController.addRule(new BooleanFlagSupplier(1, this), CardNumberErrorSetter.cardNumberLengthRule);
        return Unit.INSTANCE;
    }

    public CardNumberFieldConfigurator(CardPaymentFormConfigurer cardPaymentFormConfigurer) {
        super(1);
        this.host = cardPaymentFormConfigurer;
    }
}
