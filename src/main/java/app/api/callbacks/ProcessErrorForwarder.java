package app.api.callbacks;

/**
 * Sends an error on as a three-argument call: (null, null, message).
 */
public final class ProcessErrorForwarder extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final RetryResultBinder parent;

    public ProcessErrorForwarder(RetryResultBinder retryResultBinder) {
        super(1);
        this.parent = retryResultBinder;
    }

    @Override
    public o0.m d(c0.k.b.a.b.q errorArg) {
        c0.k.b.a.b.q error = errorArg;
        o0.r.c.i.e(error, "it");
        // Goes through the parent's parent, the callback RetryResultBinder was built with.
        this.parent.parent.a(null, null, error.getLocalizedMessage());
        return o0.m.a;
    }
}
