package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ProblemResultDispatcher extends Lambda
        implements Function3<c0.k.b.a.b.y_2, c0.k.b.a.b.c0_2, c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q>, Unit> {
    public final Function2 handler;

    public ProblemResultDispatcher(Function2 handler) {
        super(3);
        this.handler = handler;
    }

    /**
     * request and response are unused. The parser receives the result before LoginFailureCallback.
     */
    @Override
    public Unit invoke(c0.k.b.a.b.y_2 request, c0.k.b.a.b.c0_2 response, c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q> result) {
        c0.j.a.a.g.x0(result, new OrderDescriptionItemListParser(this));
        c0.j.a.a.g.J(result, new LoginFailureCallback(this));
        return Unit.INSTANCE;
    }
}
