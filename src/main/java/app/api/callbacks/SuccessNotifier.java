/*
 * Success branch that ignores the JSON content and signals completion by calling the
 * DelegatingResultDispatcher's handler with null.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SuccessNotifier extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final DelegatingResultDispatcher listener;

    public SuccessNotifier(DelegatingResultDispatcher delegatingResultDispatcher) {
        super(1);
        this.listener = delegatingResultDispatcher;
    }

    @Override
    public Unit invoke(FuelJson json) {
        Intrinsics.checkNotNullParameter(json, "it");
        // Only the arrival of a successful response is reported; nothing from the json is passed
        // on.
        this.listener.handler.invoke(null);
        return Unit.INSTANCE;
    }
}
