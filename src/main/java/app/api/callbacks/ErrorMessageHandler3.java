package app.api.callbacks;

public final class ErrorMessageHandler3 extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final ResultHandlerThree handler;

    public ErrorMessageHandler3(ResultHandlerThree resultHandlerThree) {
        super(1);
        this.handler = resultHandlerThree;
    }

    @Override // o0.r.b.l
    public Object d(Object o) {
        Exception error = (c0.k.b.a.b.q) o;
        o0.r.c.i.e(error, "it");
        // The same d call carries null on success (EmptySuccessHandler), so a null message is
        // indistinguishable from success.
        this.handler.callback.d(error.getLocalizedMessage());
        return o0.m.a;
    }
}
