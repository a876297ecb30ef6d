/*
 * Success branch that ignores the parsed JSON and calls the ResultHandlerThree callback with null,
 * in the same single slot that ErrorMessageHandler3 fills with the error message on failure.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptySuccessHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final ResultHandlerThree handler;

    public EmptySuccessHandler(ResultHandlerThree resultHandlerThree) {
        super(1);
        this.handler = resultHandlerThree;
    }

    @Override // o0.r.b.l
    public Unit invoke(FuelJson o) {
        Intrinsics.checkNotNullParameter((FuelJson) o, "it");
        this.handler.callback.invoke(null);
        return Unit.INSTANCE;
    }
}
