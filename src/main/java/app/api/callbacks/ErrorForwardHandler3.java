/*
 * Failure branch for UserSalesResponseHandler: it calls that object's three-argument callback with
 * null, null and the error's localized message, so the offers and Named slots stay empty whenever
 * the request fails.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorForwardHandler3 extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final UserSalesResponseHandler handler;

    public ErrorForwardHandler3(UserSalesResponseHandler userSalesResponseHandler) {
        super(1);
        this.handler = userSalesResponseHandler;
    }

    @Override // o0.r.b.l
    public Unit invoke(FuelError o) {
        Exception error = (FuelError) o;
        Intrinsics.checkNotNullParameter(error, "it");
        // getLocalizedMessage may return null when the error has no message, which leaves all
        // three arguments null.
        this.handler.callback.invoke(null, null, error.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
