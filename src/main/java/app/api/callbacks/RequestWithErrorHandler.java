package app.api.callbacks;

/**
 * ClearFlowSuccessHandler and ErrorMessageForwarder4 both hold this instance. Failures reach
 * callback.d with only the localized message.
 */
public final class RequestWithErrorHandler extends o0.r.c.j
        implements o0.r.b.q<c0.k.b.a.b.y_2, c0.k.b.a.b.c0_2, c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q>, o0.m> {
    public final o0.r.b.l callback;

    public RequestWithErrorHandler(o0.r.b.l callback) {
        super(3);
        this.callback = callback;
    }

    @Override // o0.r.b.q
    public Object a(Object o, Object o1, Object o2) {
        c0.k.b.a.b.y_2 request = (c0.k.b.a.b.y_2) o;
        c0.k.b.a.b.c0_2 response = (c0.k.b.a.b.c0_2) o1;
        c0.k.b.b.a result = (c0.k.b.b.a) o2;
        // Request and response are only checked; the result alone decides the outcome.
        o0.r.c.i.e(request, "<anonymous parameter 0>");
        o0.r.c.i.e(response, "<anonymous parameter 1>");
        o0.r.c.i.e(result, "result");
        c0.j.a.a.g.x0(result, new ClearFlowSuccessHandler(this));
        c0.j.a.a.g.J(result, new ErrorMessageForwarder4(this));
        return o0.m.a;
    }
}
