package app.api.callbacks;

/**
 * Passes a request error to the callback of the AuthorizeResultBinder that created it.
 */
public final class AuthorizeErrorForwarder extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final AuthorizeResultBinder owner;

    public AuthorizeErrorForwarder(AuthorizeResultBinder authorizeResultBinder) {
        super(1);
        this.owner = authorizeResultBinder;
    }

    @Override
    public o0.m d(c0.k.b.a.b.q errorArg) {
        c0.k.b.a.b.q error = errorArg;
        o0.r.c.i.e(error, "it");
        o0.r.b.p callback = this.owner.callback;
        // The callback can be null, so the error is dropped silently when none was given.
        if (callback != null) {
            callback.b(null, error.getLocalizedMessage());
        }
        return o0.m.a;
    }
}
