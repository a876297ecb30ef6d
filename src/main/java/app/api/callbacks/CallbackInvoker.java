/*
 * Success step that ignores the response JSON and only signals completion: it calls the owner's
 * optional $callback with null, and does nothing when that callback is absent.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CallbackInvoker extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final ListSaveCallback owner;

    public CallbackInvoker(ListSaveCallback owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelJson json) {
        Function1 callback = owner.$callback;
        if (callback != null) {
            callback.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
