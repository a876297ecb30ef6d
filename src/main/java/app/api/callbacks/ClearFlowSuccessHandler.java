/*
 * Success branch for a request wrapped by RequestWithErrorHandler. It ignores the parsed JSON body
 * and calls that wrapper's listener with null.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearFlowSuccessHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {

    @Override
    public Unit invoke(FuelJson it) {
        callback.callback.invoke(null);
        return Unit.INSTANCE;
    }

    public final RequestWithErrorHandler callback;

    public ClearFlowSuccessHandler(RequestWithErrorHandler requestWithErrorHandler) {
        // Arity 1 tells the Kotlin Lambda base class that invoke takes one argument.
        super(1);
        this.callback = requestWithErrorHandler;
    }
}
