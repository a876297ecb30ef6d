package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OrderFailureCallback extends Lambda implements Function1<c0.k.b.a.b.q, Unit> {
    public final BrandRequestHandler owner;

    public OrderFailureCallback(BrandRequestHandler owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * Failure passes a null brand with the error's localized message.
     */
    @Override
    public Unit invoke(c0.k.b.a.b.q error) {
        owner.callback.invoke(null, error.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
