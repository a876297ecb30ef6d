package app.api.callbacks;

/**
 * Binds a result to OperatingDaysCallback and ListErrorCallback, which share this binder's
 * callback.
 */
public final class ReturnResultBinder extends o0.r.c.j
        implements o0.r.b.q<c0.k.b.a.b.y_2, c0.k.b.a.b.c0_2, c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q>, o0.m> {
    public final o0.r.b.q callback;

    public ReturnResultBinder(o0.r.b.q callback) {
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
        // Request and response are checked for null, then ignored.
        c0.j.a.a.g.x0(result, new OperatingDaysCallback(this));
        c0.j.a.a.g.J(result, new ListErrorCallback(this));
        return o0.m.a;
    }
}
