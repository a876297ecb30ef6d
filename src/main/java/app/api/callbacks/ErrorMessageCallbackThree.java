package app.api.callbacks;

public final class ErrorMessageCallbackThree extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final ResultCallbackBinderB owner;

    @Override
    public Object d(Object o) {
        // On failure the callback gets a null result and the exception's localized message.
        Exception error = (c0.k.b.a.b.q) o;
        o0.r.c.i.e(error, "it");
        this.owner.callback.b(null, error.getLocalizedMessage());
        return o0.m.a;
    }

    public ErrorMessageCallbackThree(ResultCallbackBinderB resultCallbackBinderB) {
        super(1);
        this.owner = resultCallbackBinderB;
    }
}
