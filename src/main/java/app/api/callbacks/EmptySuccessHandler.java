package app.api.callbacks;

public final class EmptySuccessHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final ResultHandlerThree handler;

    public EmptySuccessHandler(ResultHandlerThree resultHandlerThree) {
        super(1);
        this.handler = resultHandlerThree;
    }

    @Override // o0.r.b.l
    public Object d(Object o) {
        o0.r.c.i.e((c0.k.b.a.c.a) o, "it");
        // Null here marks success; ErrorMessageHandler3 sends the error message through the same d
        // call.
        this.handler.callback.d(null);
        return o0.m.a;
    }
}
