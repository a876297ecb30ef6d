/*
 * Failure handler that passes an empty list and the FuelError's localized message to the handler
 * function of a ResultDispatcher.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorForwardHandler2 extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final ResultDispatcher callback;

    @Override
    public Unit invoke(FuelError obj) {
        FuelError error = (FuelError) obj;
        Intrinsics.checkNotNullParameter(error, "it");
        // An empty list instead of null keeps the first argument usable as a list; the localized
        // message may still be null.
        this.callback.handler.invoke(CollectionsKt.emptyList(), error.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public ErrorForwardHandler2(ResultDispatcher userNamesRequestBinder) {
        super(1);
        this.callback = userNamesRequestBinder;
    }
}
