/*
 * Adds one conditional rule to a vvalidator input field. PhoneInvalidConfigurer applies only while
 * the condition built by SecondPhoneFilledCheck around this object holds, and host keeps the
 * InformationFormBuilder that created it.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardPaymentConfigurator extends Lambda<Unit> implements Function1<InputField, Unit> {
    public final InformationFormBuilder host;

    @Override
    public Unit invoke(InputField formFieldController) {
        formFieldController.conditional(new SecondPhoneFilledCheck(this), PhoneInvalidConfigurer.INSTANCE);
        return Unit.INSTANCE;
    }

    public CardPaymentConfigurator(InformationFormBuilder informationFormBuilder) {
        super(1);
        this.host = informationFormBuilder;
    }
}
