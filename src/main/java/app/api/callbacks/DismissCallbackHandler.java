package app.api.callbacks;

/**
 * Ignores the body's content. The owner's callback always receives null.
 */
public final class DismissCallbackHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final ApiClient.RequestOwner owner;

    @Override
    public Object d(Object obj) {
        o0.r.c.i.e((c0.k.b.a.c.a) obj, "it");
        this.owner.callback.d((Object) null);
        return o0.m.a;
    }

    public DismissCallbackHandler(ApiClient.RequestOwner requestOwner) {
        super(1);
        this.owner = requestOwner;
    }
}
