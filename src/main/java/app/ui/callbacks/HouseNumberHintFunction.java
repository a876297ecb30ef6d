/*
 * Sets up the validation rule for a house-number input. The field is marked as required, and the
 * rule gets a Portuguese message asking the user to type their house number.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HouseNumberHintFunction extends Lambda<Unit> implements Function1<InputField, Unit> {

    public static final HouseNumberHintFunction instance = new HouseNumberHintFunction();

    @Override
    public Unit invoke(InputField form) {

        form.isNotEmpty().description("Digite o número da sua casa");
        return Unit.INSTANCE;
    }

    public HouseNumberHintFunction() {
        super(1);
    }
}
