package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class JsonSuccessForwarder extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final SimpleResultDispatcher owner;

    public JsonSuccessForwarder(SimpleResultDispatcher owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * Forwards json.obj() unchanged, so a failure's null can only be told apart if json.obj() is never
     * null.
     */
    @Override
    public Unit invoke(FuelJson json) {
        owner.handler.invoke(json.obj());
        return Unit.INSTANCE;
    }
}
