package app.api.callbacks;

/**
 * On failure the callback receives null as the result and the failure's localized message as the
 * second argument.
 */
public final class ExceptionMessageHandlerTwo extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final TaskBinderSeven callback;

    @Override
    public Object d(Object obj) {
        c0.k.b.a.b.q error = (c0.k.b.a.b.q) obj;
        o0.r.c.i.e(error, "it");
        this.callback.callback.b((Object) null, error.getLocalizedMessage());
        return o0.m.a;
    }

    public ExceptionMessageHandlerTwo(TaskBinderSeven taskBinderSeven) {
        super(1);
        this.callback = taskBinderSeven;
    }
}
