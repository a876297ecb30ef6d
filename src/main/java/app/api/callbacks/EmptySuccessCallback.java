package app.api.callbacks;

public final class EmptySuccessCallback extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final ResultCallbackBinderE owner;

    /**
     * Success carries no data: the response is only checked, and callback gets null for both
     * arguments.
     */
    @Override
    public Object d(Object o) {
        o0.r.c.i.e((c0.k.b.a.c.a) o, "it");
        this.owner.callback.b(null, null);
        return o0.m.a;
    }

    public EmptySuccessCallback(ResultCallbackBinderE resultCallbackBinderE) {
        super(1);
        this.owner = resultCallbackBinderE;
    }
}
