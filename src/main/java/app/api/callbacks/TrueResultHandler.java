package app.api.callbacks;

/**
 * Ignores the body's content and always reports true to the callback when invoked.
 */
public final class TrueResultHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final FlagResultDispatcher callback;

    @Override
    public Object d(Object obj) {
        o0.r.c.i.e((c0.k.b.a.c.a) obj, "it");
        this.callback.callback.d(Boolean.valueOf(true));
        return o0.m.a;
    }

    public TrueResultHandler(FlagResultDispatcher flagResultDispatcher) {
        super(1);
        this.callback = flagResultDispatcher;
    }
}
