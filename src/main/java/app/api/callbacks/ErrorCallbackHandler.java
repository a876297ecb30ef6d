/*
 * Failure branch for ErrorCallbackRequest: it reports the Fuel error to that object's callback,
 * with null in the first slot and the error's localized message in the second.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorCallbackHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final ErrorCallbackRequest handler;

    public ErrorCallbackHandler(ErrorCallbackRequest errorCallbackRequest) {
        super(1);
        this.handler = errorCallbackRequest;
    }

    @Override // o0.r.b.l
    public Unit invoke(FuelError o) {
        Exception error = (FuelError) o;
        Intrinsics.checkNotNullParameter(error, "it");
        // getLocalizedMessage returns null for an error without a message, so both slots can be
        // null.
        this.handler.callback.invoke(null, error.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
