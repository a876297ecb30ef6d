/*
 * Failure branch for ResultHandlerThree: it passes the error's localized message as the callback's
 * only argument, where EmptySuccessHandler passes null. A non-null argument therefore means
 * failure, but a message-less error also arrives as null.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageHandler3 extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final ResultHandlerThree handler;

    public ErrorMessageHandler3(ResultHandlerThree resultHandlerThree) {
        super(1);
        this.handler = resultHandlerThree;
    }

    @Override // o0.r.b.l
    public Unit invoke(FuelError o) {
        Exception error = (FuelError) o;
        Intrinsics.checkNotNullParameter(error, "it");
        this.handler.callback.invoke(error.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
