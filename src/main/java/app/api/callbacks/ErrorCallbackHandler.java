package app.api.callbacks;

public final class ErrorCallbackHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final ErrorCallbackRequest handler;

    public ErrorCallbackHandler(ErrorCallbackRequest errorCallbackRequest) {
        super(1);
        this.handler = errorCallbackRequest;
    }

    @Override // o0.r.b.l
    public Object d(Object o) {
        Exception error = (c0.k.b.a.b.q) o;
        o0.r.c.i.e(error, "it");
        // Failure reports a null first slot plus the localized message, which may itself be null.
        this.handler.callback.b(null, error.getLocalizedMessage());
        return o0.m.a;
    }
}
