package app.api.callbacks;

/**
 * Takes an authorize error and passes it to ErrorMessageParser on PaymentAuthorizer.instance.
 */
public final class AuthorizeStartHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final AuthorizeCallbackAdapter parent;

    public AuthorizeStartHandler(AuthorizeCallbackAdapter authorizeCallbackAdapter) {
        super(1);
        this.parent = authorizeCallbackAdapter;
    }

    @Override
    public o0.m d(c0.k.b.a.b.q errorArg) {
        c0.k.b.a.b.q error = errorArg;
        o0.r.c.i.e(error, "it");
        // The error is captured so the parser can read its response body later.
        z0.b.a.b.a(PaymentAuthorizer.instance, null, new ErrorMessageParser(this, error), 1);
        return o0.m.a;
    }
}
