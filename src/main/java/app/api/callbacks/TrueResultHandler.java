/*
 * Success handler that ignores the body content and reports success by calling the
 * FlagResultDispatcher's one-argument owner function with true.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrueResultHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final FlagResultDispatcher callback;

    @Override
    public Unit invoke(FuelJson obj) {
        Intrinsics.checkNotNullParameter((FuelJson) obj, "it");
        // Only true is ever sent from here; the value does not depend on the response.
        this.callback.owner.invoke(Boolean.valueOf(true));
        return Unit.INSTANCE;
    }

    public TrueResultHandler(FlagResultDispatcher flagResultDispatcher) {
        super(1);
        this.callback = flagResultDispatcher;
    }
}
