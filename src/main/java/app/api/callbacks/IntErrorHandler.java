package app.api.callbacks;

public final class IntErrorHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final IntResultDispatcher owner;

    public IntErrorHandler(IntResultDispatcher owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * Failure still yields a number: 0 goes with the message, so callers must read the message.
     */
    @Override
    public Object d(Object o) {
        c0.k.b.a.b.q it = (c0.k.b.a.b.q) o;
        o0.r.c.i.e(it, "it");
        this.owner.owner.b(Integer.valueOf(0), it.getLocalizedMessage());
        return o0.m.a;
    }
}
