package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValidationSetupFunction extends Lambda implements Function1<c0.a.a.d.f.a, Unit> {

    public final InformationFormBuilder owner;

    public ValidationSetupFunction(InformationFormBuilder informationFormBuilder) {

        // Arity 1 matches Function1.
        super(1);
        this.owner = informationFormBuilder;
    }

    @Override
    public Unit invoke(c0.a.a.d.f.a receiver) {

        // The condition is bound to this builder; the house-number hint is the shared instance.
        receiver.b(new ValidationConditionFunction(this), HouseNumberHintFunction.instance);
        return Unit.INSTANCE;
    }
}
