package app.api.callbacks;

public final class MixErrorHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final ResultHandlerOne handler;

    public MixErrorHandler(ResultHandlerOne resultHandlerOne) {
        super(1);
        this.handler = resultHandlerOne;
    }

    @Override // o0.r.b.l
    public Object d(Object o) {
        Exception error = (c0.k.b.a.b.q) o;
        o0.r.c.i.e(error, "it");
        // On failure the first slot gets o0.n.h_2.c rather than null, along with the localized
        // message.
        this.handler.callback.b(o0.n.h_2.c, error.getLocalizedMessage());
        return o0.m.a;
    }
}
