/*
 * Failure branch for ErrorFlowCallbackAction. It passes the FuelError's localized message to that
 * action's listener, the same listener the success branch calls with null.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageCallbackHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {

    @Override
    public Unit invoke(FuelError it) {
        // Only the message text is forwarded, not the FuelError itself.
        callback.callback.invoke(it.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public final ErrorFlowCallbackAction callback;

    public ErrorMessageCallbackHandler(ErrorFlowCallbackAction errorFlowCallbackAction) {
        super(1);
        callback = errorFlowCallbackAction;
    }
}
