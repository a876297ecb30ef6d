package app.api.callbacks;

public final class LoyaltyFlagCallback extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final ResultCallbackBinder owner;

    /**
     * When the request fails, the loyalty flag is reported as false instead of passing the error
     * on.
     */
    @Override
    public Object d(Object o) {
        o0.r.c.i.e((c0.k.b.a.b.q) o, "it");
        this.owner.callback.d(Boolean.FALSE);
        return o0.m.a;
    }

    public LoyaltyFlagCallback(ResultCallbackBinder resultCallbackBinder) {
        super(1);
        this.owner = resultCallbackBinder;
    }
}
