package app.api.callbacks;

/**
 * On failure the callback receives o0.n.h_2.c in place of a result, plus the localized message.
 */
public final class EmptyErrorHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final TaskBinderSix callback;

    @Override
    public Object d(Object obj) {
        c0.k.b.a.b.q error = (c0.k.b.a.b.q) obj;
        o0.r.c.i.e(error, "it");
        this.callback.callback.b(o0.n.h_2.c, error.getLocalizedMessage());
        return o0.m.a;
    }

    public EmptyErrorHandler(TaskBinderSix taskBinderSix) {
        super(1);
        this.callback = taskBinderSix;
    }
}
