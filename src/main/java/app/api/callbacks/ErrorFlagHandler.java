/*
 * Failure branch for a yes-or-no request: whatever the FuelError says, the owner's callback
 * receives false, so a caller cannot tell a failed request from a negative answer.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorFlagHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final FlowLambdaWithListener owner;

    public ErrorFlagHandler(FlowLambdaWithListener owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelError o) {
        Intrinsics.checkNotNullParameter((FuelError) o, "it");
        this.owner.callback.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
