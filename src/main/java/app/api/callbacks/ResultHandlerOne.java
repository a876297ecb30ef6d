package app.api.callbacks;

public final class ResultHandlerOne extends o0.r.c.j
        implements o0.r.b.q<c0.k.b.a.b.y_2, c0.k.b.a.b.c0_2, c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q>, o0.m> {
    public final o0.r.b.p callback;

    /**
     * Request and response are checked, then ignored. Only the result is used, and it is handed to
     * a list handler and an error handler that both report through callback.
     */
    @Override
    public Object a(Object o, Object o1, Object o2) {
        c0.k.b.a.b.y_2 request = (c0.k.b.a.b.y_2) o;
        c0.k.b.a.b.c0_2 response = (c0.k.b.a.b.c0_2) o1;
        c0.k.b.b.a result = (c0.k.b.b.a) o2;
        o0.r.c.i.e(request, "<anonymous parameter 0>");
        o0.r.c.i.e(response, "<anonymous parameter 1>");
        o0.r.c.i.e(result, "result");
        c0.j.a.a.g.x0(result, new MixListResponseHandler(this));
        c0.j.a.a.g.J(result, new MixErrorHandler(this));
        return o0.m.a;
    }

    public ResultHandlerOne(o0.r.b.p pVar) {
        super(3);
        this.callback = pVar;
    }
}
