package app.api.callbacks;

/**
 * Sends an error to StatusResultBinder's callback as (null, message).
 */
public final class ListErrorForwarder extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final StatusResultBinder parent;

    public ListErrorForwarder(StatusResultBinder statusResultBinder) {
        super(1);
        this.parent = statusResultBinder;
    }

    @Override
    public o0.m d(c0.k.b.a.b.q errorArg) {
        c0.k.b.a.b.q error = errorArg;
        o0.r.c.i.e(error, "it");
        // No null check on the callback.
        this.parent.callback.b(null, error.getLocalizedMessage());
        return o0.m.a;
    }
}
