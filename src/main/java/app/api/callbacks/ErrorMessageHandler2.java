/*
 * Failure branch installed by ErrorFlowAction. It forwards only the FuelError's localized message,
 * not the error object, to the single-argument listener stored in that action.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageHandler2 extends Lambda<Unit> implements Function1<FuelError, Unit> {

    @Override
    public Unit invoke(FuelError it) {
        this.callback.callback.invoke(it.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public final ErrorFlowAction callback;

    public ErrorMessageHandler2(ErrorFlowAction errorFlowAction) {
        super(1);
        this.callback = errorFlowAction;
    }
}
