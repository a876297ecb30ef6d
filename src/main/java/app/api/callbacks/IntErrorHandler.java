/*
 * Failure branch of IntResultDispatcher: it reports the integer 0 and the error's localized
 * message to the dispatcher's callback, so a zero paired with a non-null message means the request
 * failed.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntErrorHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final IntResultDispatcher owner;

    public IntErrorHandler(IntResultDispatcher owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelError o) {
        FuelError it = (FuelError) o;
        Intrinsics.checkNotNullParameter(it, "it");
        this.owner.owner.invoke(Integer.valueOf(0), it.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
