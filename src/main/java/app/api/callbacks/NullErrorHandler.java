/*
 * Failure branch for a PageLoadFlowAction: it sends null data and the error's localized message to
 * the owner's callback, the counterpart of MarketListParser2's (markets, null) call on success.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullErrorHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final PageLoadFlowAction owner;

    public NullErrorHandler(PageLoadFlowAction owner) {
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
