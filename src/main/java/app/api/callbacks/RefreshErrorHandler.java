/*
 * Failure branch for ResultHandlerTwo: the callback gets an empty list rather than null, together
 * with the error's localized message, so code reading the first argument can iterate it without a
 * null check.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshErrorHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final ResultHandlerTwo handler;

    public RefreshErrorHandler(ResultHandlerTwo resultHandlerTwo) {
        super(1);
        this.handler = resultHandlerTwo;
    }

    @Override // o0.r.b.l
    public Unit invoke(FuelError o) {
        Exception error = (FuelError) o;
        Intrinsics.checkNotNullParameter(error, "it");
        // Kotlin's emptyList is a shared read-only list, so the receiver must not add to it.
        this.handler.callback.invoke(CollectionsKt.emptyList(), error.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
