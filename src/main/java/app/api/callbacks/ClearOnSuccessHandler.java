/*
 * Success branch installed by ErrorFlowCallbackAction. It discards the response JSON and calls
 * that action's listener with null. The failure branch calls the same listener with an error
 * message instead.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearOnSuccessHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {

    @Override
    public Unit invoke(FuelJson it) {
        ErrorFlowCallbackAction action = callback;
        action.callback.invoke(null);
        return Unit.INSTANCE;
    }

    public final ErrorFlowCallbackAction callback;

    public ClearOnSuccessHandler(ErrorFlowCallbackAction errorFlowCallbackAction) {
        super(1);
        callback = errorFlowCallbackAction;
    }
}
