/*
 * Failure branch for StatusResultBinder: it hands the FuelError's localized message to the
 * binder's callback as the second argument, with null as the first.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListErrorForwarder extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final StatusResultBinder parent;

    public ListErrorForwarder(StatusResultBinder statusResultBinder) {
        super(1);
        this.parent = statusResultBinder;
    }

    @Override
    public Unit invoke(FuelError errorArg) {
        FuelError error = errorArg;
        Intrinsics.checkNotNullParameter(error, "it");
        // Unlike AuthorizeErrorForwarder, there is no null check here, so the binder must be built
        // with a callback.
        this.parent.callback.invoke(null, error.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
