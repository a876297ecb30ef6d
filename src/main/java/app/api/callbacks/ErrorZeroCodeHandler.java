/*
 * Failure branch installed by IntFlowAction. It calls that action's two-argument listener with 0,
 * boxed to an Integer, as the first argument and the FuelError's localized message as the second.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorZeroCodeHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {

    @Override
    public Unit invoke(FuelError it) {
        this.callback.callback.invoke(0, it.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public final IntFlowAction callback;

    public ErrorZeroCodeHandler(IntFlowAction intFlowAction) {
        super(1);
        this.callback = intFlowAction;
    }
}
