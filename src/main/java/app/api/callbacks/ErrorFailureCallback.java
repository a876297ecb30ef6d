/*
 * Failure handler for ResultHandlerFive. It reports a request error through the four-argument
 * callback, with the first three arguments null and the error's localized message last.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorFailureCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final ResultHandlerFive owner;

    @Override
    public Unit invoke(FuelError o) {
        Exception error = (FuelError) o;
        Intrinsics.checkNotNullParameter(error, "it");
        this.owner.callback.invoke(null, null, null, error.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public ErrorFailureCallback(ResultHandlerFive resultHandlerFive) {
        super(1);
        this.owner = resultHandlerFive;
    }
}
