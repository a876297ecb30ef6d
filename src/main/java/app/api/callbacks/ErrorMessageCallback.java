package app.api.callbacks;

public final class ErrorMessageCallback extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.b.q, o0.m> {
    public final AppNoticeHandler owner;

    /**
     * On failure the callback gets a null result and the exception's localized message.
     */
    @Override
    public Object d(Object o) {
        Exception error = (c0.k.b.a.b.q) o;
        o0.r.c.i.e(error, "it");
        this.owner.callback.b(null, error.getLocalizedMessage());
        return o0.m.a;
    }

    public ErrorMessageCallback(AppNoticeHandler appNoticeHandler) {
        super(1);
        this.owner = appNoticeHandler;
    }
}
