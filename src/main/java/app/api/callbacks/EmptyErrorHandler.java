/*
 * Failure handler for TaskBinderSix requests that forwards an empty list plus the error's
 * localized message to the binder's two-argument callback.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyErrorHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final TaskBinderSix callback;

    @Override
    public Unit invoke(FuelError obj) {
        FuelError error = (FuelError) obj;
        Intrinsics.checkNotNullParameter(error, "it");
        // The list argument is an empty list rather than null; the message comes from
        // Throwable.getLocalizedMessage and can be null if the error has none.
        this.callback.callback.invoke(CollectionsKt.emptyList(), error.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public EmptyErrorHandler(TaskBinderSix taskBinderSix) {
        super(1);
        this.callback = taskBinderSix;
    }
}
