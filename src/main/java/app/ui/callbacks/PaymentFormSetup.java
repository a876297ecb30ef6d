/*
 * Configures a payment input field so that the CVV rules from CvvFormConfigurer apply only while
 * the condition from ReverseFlagSupplier returns true. The supplier is given this object, which
 * holds the card payment form.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PaymentFormSetup extends Lambda<Unit> implements Function1<InputField, Unit> {

    public final CardPaymentFormConfigurer form;

    public PaymentFormSetup(CardPaymentFormConfigurer cardPaymentFormConfigurer) {

        super(1);
        this.form = cardPaymentFormConfigurer;
    }

    @Override
    public Unit invoke(InputField receiver) {

        receiver.conditional(new ReverseFlagSupplier(this), CvvFormConfigurer.INSTANCE);
        return Unit.INSTANCE;
    }
}
