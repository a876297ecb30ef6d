/*
 * Success branch that ignores the JSON body and signals completion by calling the owning
 * CustomerInsertHandler's one-argument callback with null.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompletionNotifier extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final CustomerInsertHandler owner;

    public CompletionNotifier(CustomerInsertHandler customerInsertHandler) {
        super(1);
        this.owner = customerInsertHandler;
    }

    @Override
    public Unit invoke(FuelJson json) {
        Intrinsics.checkNotNullParameter(json, "it");
        // The json is only null-checked; nothing from it reaches the callback.
        this.owner.callback.invoke(null);
        return Unit.INSTANCE;
    }
}
