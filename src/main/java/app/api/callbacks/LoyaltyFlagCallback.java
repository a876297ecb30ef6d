/*
 * Failure handler that reports false to the owner's one-argument callback. A failed request
 * therefore reaches the caller the same way as a loyalty flag of false from LoyaltyPointsCallback,
 * which shares the owner type.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoyaltyFlagCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final ResultCallbackBinder owner;

    @Override
    public Unit invoke(FuelError o) {
        Intrinsics.checkNotNullParameter((FuelError) o, "it");
        this.owner.callback.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public LoyaltyFlagCallback(ResultCallbackBinder resultCallbackBinder) {
        super(1);
        this.owner = resultCallbackBinder;
    }
}
