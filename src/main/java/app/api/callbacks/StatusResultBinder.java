package app.api.callbacks;

/**
 * Binds a result to MarketAppInfoCallback and ListErrorForwarder, which share this binder's
 * callback.
 */
public final class StatusResultBinder extends o0.r.c.j
        implements o0.r.b.q<c0.k.b.a.b.y_2, c0.k.b.a.b.c0_2, c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q>, o0.m> {
    public final o0.r.b.p callback;

    public StatusResultBinder(o0.r.b.p callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public o0.m a(c0.k.b.a.b.y_2 requestArg, c0.k.b.a.b.c0_2 responseArg,
            c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q> resultArg) {
        c0.k.b.a.b.y_2 request = requestArg;
        c0.k.b.a.b.c0_2 response = responseArg;
        c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q> result = resultArg;
        o0.r.c.i.e(request, "<anonymous parameter 0>");
        o0.r.c.i.e(response, "<anonymous parameter 1>");
        o0.r.c.i.e(result, "result");
        c0.j.a.a.g.x0(result, new MarketAppInfoCallback(this));
        // Errors reach the callback as (null, message).
        c0.j.a.a.g.J(result, new ListErrorForwarder(this));
        return o0.m.a;
    }
}
