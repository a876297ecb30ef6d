package app.api.callbacks;

/**
 * Sends an error to ParsedResultBinder's callback as (null, message).
 */
public final class ResponseErrorForwarder extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final ParsedResultBinder parent;

    public ResponseErrorForwarder(ParsedResultBinder parsedResultBinder) {
        super(1);
        this.parent = parsedResultBinder;
    }

    @Override
    public o0.m d(c0.k.b.a.b.q errorArg) {
        c0.k.b.a.b.q error = errorArg;
        o0.r.c.i.e(error, "it");
        // The callback is not null-checked here, unlike in AuthorizeErrorForwarder.
        this.parent.callback.b(null, error.getLocalizedMessage());
        return o0.m.a;
    }
}
