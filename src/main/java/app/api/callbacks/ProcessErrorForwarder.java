/*
 * Failure branch for RetryResultBinder: it calls the binder's three-argument function with null,
 * null and the FuelError's localized message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProcessErrorForwarder extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final RetryResultBinder parent;

    public ProcessErrorForwarder(RetryResultBinder retryResultBinder) {
        super(1);
        this.parent = retryResultBinder;
    }

    @Override
    public Unit invoke(FuelError errorArg) {
        FuelError error = errorArg;
        Intrinsics.checkNotNullParameter(error, "it");
        // The message goes in the third slot, and the first two are left null on failure.
        this.parent.parent.invoke(null, null, error.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
