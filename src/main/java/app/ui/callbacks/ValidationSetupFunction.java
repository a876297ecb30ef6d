/*
 * Configures an input field on the information form so the rule from HouseNumberHintFunction
 * applies only while NegatedInfoCheck returns true. NegatedInfoCheck is given this object, and
 * through it the form builder.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValidationSetupFunction extends Lambda<Unit> implements Function1<InputField, Unit> {

    public final InformationFormBuilder owner;

    public ValidationSetupFunction(InformationFormBuilder informationFormBuilder) {

        super(1);
        this.owner = informationFormBuilder;
    }

    @Override
    public Unit invoke(InputField receiver) {

        receiver.conditional(new NegatedInfoCheck(this), HouseNumberHintFunction.instance);
        return Unit.INSTANCE;
    }
}
