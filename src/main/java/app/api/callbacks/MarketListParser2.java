/*
 * Handles a successful JSON response whose root is an array, converting it with
 * SimplifiedMarket.Companion.fromJsonArray and passing the market list to the owner's callback
 * with a null second argument; NullErrorHandler covers the failure side for the same owner type.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import caltanor.fgl.com.caltanor.model.SimplifiedMarket;

public final class MarketListParser2 extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final PageLoadFlowAction owner;

    public MarketListParser2(PageLoadFlowAction owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelJson o) {
        FuelJson it = (FuelJson) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // array() expects a top-level JSON array, not an object.
        List<SimplifiedMarket> markets = SimplifiedMarket.Companion.fromJsonArray(it.array());
        this.owner.callback.invoke(markets, null);
        return Unit.INSTANCE;
    }
}
