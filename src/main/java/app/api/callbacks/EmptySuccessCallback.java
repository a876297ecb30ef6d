/*
 * Success handler that ignores the response body and reports completion to the owner's callback as
 * (null, null), with no result and no error message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptySuccessCallback extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final ResultCallbackBinderE owner;

    @Override
    public Unit invoke(FuelJson o) {
        Intrinsics.checkNotNullParameter((FuelJson) o, "it");
        this.owner.callback.invoke(null, null);
        return Unit.INSTANCE;
    }

    public EmptySuccessCallback(ResultCallbackBinderE resultCallbackBinderE) {
        super(1);
        this.owner = resultCallbackBinderE;
    }
}
