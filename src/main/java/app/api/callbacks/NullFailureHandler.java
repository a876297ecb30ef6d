/*
 * Failure branch for a StringResultFlowAction: it calls the owner's callback with null and the
 * error's localized message, while StringResultHandler2 makes the matching success call with the
 * string and null.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullFailureHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final StringResultFlowAction owner;

    public NullFailureHandler(StringResultFlowAction owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelError o) {
        FuelError it = (FuelError) o;
        Intrinsics.checkNotNullParameter(it, "it");
        this.owner.callback.invoke(null, it.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
