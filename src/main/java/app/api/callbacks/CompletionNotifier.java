package app.api.callbacks;

/**
 * Reports success to the owner's callback with null and ignores the JSON.
 */
public final class CompletionNotifier extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final CustomerInsertHandler owner;

    public CompletionNotifier(CustomerInsertHandler customerInsertHandler) {
        super(1);
        this.owner = customerInsertHandler;
    }

    @Override
    public o0.m d(c0.k.b.a.c.a json) {
        o0.r.c.i.e(json, "it");
        // Null is the only value passed on.
        this.owner.callback.d(null);
        return o0.m.a;
    }
}
