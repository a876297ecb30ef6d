/*
 * Failure branch installed by StringFlowAction. It gives that action's two-argument listener null
 * as the first argument and the FuelError's localized message as the second.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorNullResultHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {

    @Override
    public Unit invoke(FuelError it) {
        this.callback.callback.invoke(null, it.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public final StringFlowAction callback;

    public ErrorNullResultHandler(StringFlowAction stringFlowAction) {
        super(1);
        this.callback = stringFlowAction;
    }
}
