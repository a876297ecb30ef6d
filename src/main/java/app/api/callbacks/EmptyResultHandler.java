/*
 * Acknowledges a successful JSON response without reading it, calling the owner's callback with
 * null once the argument passes the null check.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyResultHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final ErrorFlowAction owner;

    public EmptyResultHandler(ErrorFlowAction owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelJson o) {
        Intrinsics.checkNotNullParameter((FuelJson) o, "it");
        // Only the success itself matters here; the body is ignored.
        this.owner.callback.invoke(null);
        return Unit.INSTANCE;
    }
}
