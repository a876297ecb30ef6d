package app.api.callbacks;

import caltanor.fgl.com.caltanor.model.AppNotice;

public final class AppNoticeHandler2 extends o0.r.c.j implements o0.r.b.l<AppNotice, o0.m> {
    public final AppNoticeHandler handler;

    public AppNoticeHandler2(AppNoticeHandler appNoticeHandler) {
        super(1);
        this.handler = appNoticeHandler;
    }

    @Override // o0.r.b.l
    public Object d(Object o) {
        AppNotice appNotice = (AppNotice) o;
        o0.r.c.i.e(appNotice, "it");
        // Success reports the notice, with null in the message slot.
        this.handler.callback.b(appNotice, null);
        return o0.m.a;
    }
}
