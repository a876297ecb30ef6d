package app.api.callbacks;

public final class ErrorForwardHandler3 extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final UserSalesResponseHandler handler;

    public ErrorForwardHandler3(UserSalesResponseHandler userSalesResponseHandler) {
        super(1);
        this.handler = userSalesResponseHandler;
    }

    @Override // o0.r.b.l
    public Object d(Object o) {
        Exception error = (c0.k.b.a.b.q) o;
        o0.r.c.i.e(error, "it");
        // Both leading slots are null on failure. The message goes third, matching the
        // List<OfferCRM>, Named, String shape of loadOffers.
        this.handler.callback.a(null, null, error.getLocalizedMessage());
        return o0.m.a;
    }
}
