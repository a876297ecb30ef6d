/*
 * Failure branch installed by MissingItemsFlowAction. It calls that action's two-argument listener
 * with null for the item list and the FuelError's localized message, the reverse of the success
 * branch, which passes the list and null.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorNullCallbackHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {

    @Override
    public Unit invoke(FuelError it) {
        callback.callback.invoke(null, it.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public final MissingItemsFlowAction callback;

    public ErrorNullCallbackHandler(MissingItemsFlowAction missingItemsFlowAction) {
        super(1);
        this.callback = missingItemsFlowAction;
    }
}
