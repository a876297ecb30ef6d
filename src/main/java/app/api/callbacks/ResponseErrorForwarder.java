/*
 * Failure branch for ParsedResultBinder: it passes the FuelError's localized message as the second
 * argument of the binder's callback, with null first.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResponseErrorForwarder extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final ParsedResultBinder parent;

    public ResponseErrorForwarder(ParsedResultBinder parsedResultBinder) {
        super(1);
        this.parent = parsedResultBinder;
    }

    @Override
    public Unit invoke(FuelError errorArg) {
        FuelError error = errorArg;
        Intrinsics.checkNotNullParameter(error, "it");
        // There is no null check on the callback, so the binder must hold a non-null one.
        this.parent.callback.invoke(null, error.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
