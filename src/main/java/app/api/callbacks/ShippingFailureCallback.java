/*
 * Failure side for MarketFetchHandler. It calls the owner's callback with null as the value and
 * the error's localized message second, the counterpart to MarketCallback's (market, null) call.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShippingFailureCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final MarketFetchHandler owner;

    public ShippingFailureCallback(MarketFetchHandler owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelError error) {
        owner.callback.invoke(null, error.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
