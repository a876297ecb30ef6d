package app.api.callbacks;

public final class StringResultHandler2 extends o0.r.c.j implements o0.r.b.l<String, o0.m> {
    public final StringResultFlowAction owner;

    public StringResultHandler2(StringResultFlowAction owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * Passes the string on unchanged as the result, with a null error.
     */
    @Override
    public Object d(Object o) {
        String it = (String) o;
        o0.r.c.i.e(it, "it");
        this.owner.callback.b(it, null);
        return o0.m.a;
    }
}
