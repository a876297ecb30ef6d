package app.api.callbacks;

public final class EmptyResultHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final ErrorFlowAction owner;

    public EmptyResultHandler(ErrorFlowAction owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * Success carries no value: the callback always gets null, whatever the response holds.
     */
    @Override
    public Object d(Object o) {
        o0.r.c.i.e((c0.k.b.a.c.a) o, "it");
        this.owner.callback.d(null);
        return o0.m.a;
    }
}
