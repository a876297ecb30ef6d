package app.api.callbacks;

/**
 * The response is kept and given to NotFoundErrorHandler so that a 404 can be reported without an
 * error message. MarketsResponseHandler gets the same result.
 */
public final class ResponseDispatcher extends o0.r.c.j
        implements o0.r.b.q<c0.k.b.a.b.y_2, c0.k.b.a.b.c0_2, c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q>, o0.m> {
    public final o0.r.b.p owner;

    public ResponseDispatcher(o0.r.b.p owner) {
        super(3);
        this.owner = owner;
    }

    @Override
    public Object a(Object o, Object o1, Object o2) {
        c0.k.b.a.b.y_2 request = (c0.k.b.a.b.y_2) o;
        c0.k.b.a.b.c0_2 response = (c0.k.b.a.b.c0_2) o1;
        c0.k.b.b.a result = (c0.k.b.b.a) o2;
        o0.r.c.i.e(request, "<anonymous parameter 0>");
        o0.r.c.i.e(response, "response");
        o0.r.c.i.e(result, "result");
        c0.j.a.a.g.x0(result, new MarketsResponseHandler(this));
        c0.j.a.a.g.J(result, new NotFoundErrorHandler(this, response));
        return o0.m.a;
    }
}
