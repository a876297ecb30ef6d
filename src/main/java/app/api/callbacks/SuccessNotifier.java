package app.api.callbacks;

/**
 * Reports success to the listener with null, ignoring the response body.
 */
public final class SuccessNotifier extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final DelegatingResultDispatcher listener;

    public SuccessNotifier(DelegatingResultDispatcher delegatingResultDispatcher) {
        super(1);
        this.listener = delegatingResultDispatcher;
    }

    @Override
    public o0.m d(c0.k.b.a.c.a json) {
        o0.r.c.i.e(json, "it");
        // Null is the only value ever passed here.
        this.listener.handler.d(null);
        return o0.m.a;
    }
}
