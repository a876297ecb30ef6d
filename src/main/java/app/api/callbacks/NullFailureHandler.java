package app.api.callbacks;

public final class NullFailureHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final StringResultFlowAction owner;

    public NullFailureHandler(StringResultFlowAction owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * On failure the result is null, and the error's localized message goes on as the second
     * argument.
     */
    @Override
    public Object d(Object o) {
        c0.k.b.a.b.q it = (c0.k.b.a.b.q) o;
        o0.r.c.i.e(it, "it");
        this.owner.callback.b(null, it.getLocalizedMessage());
        return o0.m.a;
    }
}
