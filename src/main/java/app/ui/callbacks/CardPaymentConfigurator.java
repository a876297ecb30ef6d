package app.ui.callbacks;

import formvalidation.field.FormFieldController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardPaymentConfigurator extends Lambda<Unit> implements Function1<FormFieldController, Unit> {
    public final InformationFormBuilder host;

    /**
     * Adds one rule to the field. It pairs a check built from this configurator with the shared
     * PhoneInvalidConfigurer instance.
     */
    @Override
    public Unit invoke(FormFieldController formFieldController) {
        formFieldController.addRule(new SecondPhoneFilledCheck(this), PhoneInvalidConfigurer.INSTANCE);
        return Unit.INSTANCE;
    }

    public CardPaymentConfigurator(InformationFormBuilder informationFormBuilder) {
        super(1);
        this.host = informationFormBuilder;
    }
}
