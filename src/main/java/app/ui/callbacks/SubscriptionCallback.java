package app.ui.callbacks;

/**
 * Registers a FieldTransformCallback and a FieldNavigationCallback on the receiver it is given.
 */
public final class SubscriptionCallback extends o0.r.c.j
    implements o0.r.b.l<c0.a.a.d.f.a, o0.m> {
    public final CardPaymentFormConfigurer owner;
    public SubscriptionCallback(CardPaymentFormConfigurer owner) { super(1); this.owner = owner; }

    /**
     * Both callbacks are given this instance, through which they reach the owner.
     */
    @Override
    public Object d(Object obj) {
        c0.a.a.d.d receiver = (c0.a.a.d.f.a)obj;
        o0.r.c.i.e(receiver, "$receiver");
        receiver.b(new FieldTransformCallback(this), new FieldNavigationCallback(this));
        return o0.m.a;
    }
}
