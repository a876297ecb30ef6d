/*
 * Failure side of SimpleResultDispatcher. It drops the FuelError and calls the shared one-argument
 * handler with null, which is the only way that handler learns the request failed.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyFailureCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final SimpleResultDispatcher owner;

    public EmptyFailureCallback(SimpleResultDispatcher owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelError error) {
        owner.handler.invoke(null);
        return Unit.INSTANCE;
    }
}
