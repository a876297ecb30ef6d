/*
 * Failure branch for RequestWithErrorHandler: it hands only the error's localized message to that
 * object's one-argument callback, and passes on neither the request, the response nor the error
 * object.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageForwarder4 extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final RequestWithErrorHandler handler;

    /**
     * Holds the dispatcher rather than the callback itself, so the callback is read through it at
     * call time.
     */
    public ErrorMessageForwarder4(RequestWithErrorHandler requestWithErrorHandler) {
        super(1);
        this.handler = requestWithErrorHandler;
    }

    @Override // Function1
    public Unit invoke(FuelError o) {
        Exception error = (FuelError) o;
        Intrinsics.checkNotNullParameter(error, "it");
        this.handler.callback.invoke(error.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
