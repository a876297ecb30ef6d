/*
 * Failure handler paired with FlipbookListResponseHandler in ResultHandlerFour. It calls that
 * handler's two-argument callback with a null result and the error's localized message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageCallbackTwo extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final ResultHandlerFour owner;

    @Override
    public Unit invoke(FuelError o) {
        Exception error = (FuelError) o;
        Intrinsics.checkNotNullParameter(error, "it");
        this.owner.callback.invoke(null, error.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public ErrorMessageCallbackTwo(ResultHandlerFour resultHandlerFour) {
        super(1);
        this.owner = resultHandlerFour;
    }
}
