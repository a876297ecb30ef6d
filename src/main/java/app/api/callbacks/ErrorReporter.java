package app.api.callbacks;

public final class ErrorReporter extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final RequestOwner owner;

    public ErrorReporter(RequestOwner owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * Hands the error and this reporter to ErrorsResponseHandler through
     * CrmCustomerService.INSTANCE.
     */
    @Override
    public Object d(Object o) {
        c0.k.b.a.b.q it = (c0.k.b.a.b.q) o;
        o0.r.c.i.e(it, "it");
        z0.b.a.b.a(CrmCustomerService.INSTANCE, null, new ErrorsResponseHandler(this, it), 1);
        return o0.m.a;
    }
}
