package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class JsonSuccessForwarder extends Lambda implements Function1<c0.k.b.a.c.a, Unit> {
    public final SimpleResultDispatcher owner;

    public JsonSuccessForwarder(SimpleResultDispatcher owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * Forwards json.b() unchanged, so a failure's null can only be told apart if json.b() is never
     * null.
     */
    @Override
    public Unit invoke(c0.k.b.a.c.a json) {
        owner.handler.invoke(json.b());
        return Unit.INSTANCE;
    }
}
