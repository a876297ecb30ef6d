/*
 * Failure side of DelegatingResultDispatcher. It reduces the FuelError to its localized message
 * and passes that string as the one-argument handler's only argument.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MessageFailureCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final DelegatingResultDispatcher owner;

    public MessageFailureCallback(DelegatingResultDispatcher owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelError error) {
        owner.handler.invoke(error.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
