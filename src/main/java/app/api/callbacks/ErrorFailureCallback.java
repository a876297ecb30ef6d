package app.api.callbacks;

public final class ErrorFailureCallback extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final ResultHandlerFive owner;

    /**
     * On failure the first three callback arguments are null and the localized message goes last.
     */
    @Override
    public Object d(Object o) {
        Exception error = (c0.k.b.a.b.q) o;
        o0.r.c.i.e(error, "it");
        this.owner.callback.f(null, null, null, error.getLocalizedMessage());
        return o0.m.a;
    }

    public ErrorFailureCallback(ResultHandlerFive resultHandlerFive) {
        super(1);
        this.owner = resultHandlerFive;
    }
}
