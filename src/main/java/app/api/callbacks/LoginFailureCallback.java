/*
 * Failure side of ProblemResultDispatcher. It reports the error's localized message as the
 * handler's second argument and passes null as the first.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginFailureCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final ProblemResultDispatcher owner;

    public LoginFailureCallback(ProblemResultDispatcher owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelError error) {
        owner.handler.invoke(null, error.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
