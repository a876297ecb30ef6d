package app.api.callbacks;

public final class ErrorMessageForwarder4 extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final RequestWithErrorHandler handler;

    public ErrorMessageForwarder4(RequestWithErrorHandler requestWithErrorHandler) {
        super(1);
        this.handler = requestWithErrorHandler;
    }

    @Override // o0.r.b.l
    public Object d(Object o) {
        Exception error = (c0.k.b.a.b.q) o;
        o0.r.c.i.e(error, "it");
        // Only the localized message is forwarded, and it may be null. The exception object itself
        // is dropped.
        this.handler.callback.d(error.getLocalizedMessage());
        return o0.m.a;
    }
}
