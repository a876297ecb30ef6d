package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class DelegatingResultDispatcher extends Lambda
        implements Function3<c0.k.b.a.b.y_2, c0.k.b.a.b.c0_2, c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q>, Unit> {
    public final Function1 handler;

    public DelegatingResultDispatcher(Function1 handler) {
        super(3);
        this.handler = handler;
    }

    /**
     * request and response are unused. The handler takes one argument: whatever SuccessNotifier or
     * the failure message supplies.
     */
    @Override
    public Unit invoke(c0.k.b.a.b.y_2 request, c0.k.b.a.b.c0_2 response, c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q> result) {
        c0.j.a.a.g.x0(result, new SuccessNotifier(this));
        c0.j.a.a.g.J(result, new MessageFailureCallback(this));
        return Unit.INSTANCE;
    }
}
