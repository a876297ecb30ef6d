package app.api.callbacks;

/**
 * On failure the callback receives o0.n.h_2.c in place of the payment type list, plus the
 * localized message.
 */
public final class EmptyErrorHandlerTwo extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final TaskBinderEight callback;

    @Override
    public Object d(Object obj) {
        c0.k.b.a.b.q error = (c0.k.b.a.b.q) obj;
        o0.r.c.i.e(error, "it");
        this.callback.callback.b(o0.n.h_2.c, error.getLocalizedMessage());
        return o0.m.a;
    }

    public EmptyErrorHandlerTwo(TaskBinderEight taskBinderEight) {
        super(1);
        this.callback = taskBinderEight;
    }
}
