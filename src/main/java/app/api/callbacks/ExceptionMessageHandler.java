/*
 * Failure handler for TaskBinderFive requests that calls the binder's callback with a null result
 * and the FuelError's localized message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExceptionMessageHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final TaskBinderFive callback;

    @Override
    public Unit invoke(FuelError obj) {
        FuelError error = (FuelError) obj;
        Intrinsics.checkNotNullParameter(error, "it");
        // The first argument here is null rather than an empty list, and the message itself can
        // also be null.
        this.callback.callback.invoke((Object) null, error.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public ExceptionMessageHandler(TaskBinderFive taskBinderFive) {
        super(1);
        this.callback = taskBinderFive;
    }
}
