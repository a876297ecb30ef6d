/*
 * Failure branch for AuthorizeResultBinder: it passes a FuelError's localized message to the
 * binder's callback as the second argument, with null as the first.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthorizeErrorForwarder extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final AuthorizeResultBinder owner;

    public AuthorizeErrorForwarder(AuthorizeResultBinder authorizeResultBinder) {
        super(1);
        this.owner = authorizeResultBinder;
    }

    @Override
    public Unit invoke(FuelError errorArg) {
        FuelError error = errorArg;
        Intrinsics.checkNotNullParameter(error, "it");
        Function2 callback = this.owner.callback;
        // A null callback is tolerated here, and the error is then dropped without being reported.
        if (callback != null) {
            callback.invoke(null, error.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }
}
