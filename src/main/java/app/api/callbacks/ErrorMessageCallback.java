/*
 * Failure handler for AppNoticeHandler. It calls the two-argument callback with null in the result
 * slot and the request error's localized message second.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final AppNoticeHandler owner;

    @Override
    public Unit invoke(FuelError o) {
        Exception error = (FuelError) o;
        Intrinsics.checkNotNullParameter(error, "it");
        this.owner.callback.invoke(null, error.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public ErrorMessageCallback(AppNoticeHandler appNoticeHandler) {
        super(1);
        this.owner = appNoticeHandler;
    }
}
