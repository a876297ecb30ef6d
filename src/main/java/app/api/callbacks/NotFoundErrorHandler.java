package app.api.callbacks;

/**
 * Error handler for ResponseDispatcher. It reads the status from the response captured at
 * construction, not from the error.
 */
public final class NotFoundErrorHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final ResponseDispatcher owner;
    public final c0.k.b.a.b.c0_2 response;

    public NotFoundErrorHandler(ResponseDispatcher owner, c0.k.b.a.b.c0_2 response) {
        super(1);
        this.owner = owner;
        this.response = response;
    }

    @Override
    public Object d(Object o) {
        c0.k.b.a.b.q it = (c0.k.b.a.b.q) o;
        o0.r.c.i.e(it, "it");
        // A 404 means there is nothing to return, not an error
        if (this.response.c == 404) {
            // Both arguments are null, so the caller sees neither data nor a message.
            this.owner.owner.b(null, null);
        } else {
            this.owner.owner.b(null, it.getLocalizedMessage());
        }
        return o0.m.a;
    }
}
