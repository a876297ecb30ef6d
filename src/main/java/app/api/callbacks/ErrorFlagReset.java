package app.api.callbacks;

public final class ErrorFlagReset extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final FlagResultDispatcher owner;

    public ErrorFlagReset(FlagResultDispatcher owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * Any failure becomes FALSE, and the error's message is dropped.
     */
    @Override
    public Object d(Object o) {
        o0.r.c.i.e((c0.k.b.a.b.q) o, "it");
        this.owner.owner.d(Boolean.FALSE);
        return o0.m.a;
    }
}
