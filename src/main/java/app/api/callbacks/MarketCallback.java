/*
 * Adapts a one-argument Market result to the owner's two-argument callback, passing the market
 * first and null in the slot where ShippingFailureCallback puts the error message.
 */
package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.model.Market;

public final class MarketCallback extends Lambda<Unit> implements Function1<Market, Unit> {
    public final MarketFetchHandler owner;

    public MarketCallback(MarketFetchHandler owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(Market market) {
        owner.callback.invoke(market, null);
        return Unit.INSTANCE;
    }
}
