/*
 * Success branch for an AppNotice result: it passes the parsed notice to the callback of the
 * wrapping AppNoticeHandler, with null in the second slot.
 */
package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.model.AppNotice;

public final class AppNoticeHandler2 extends Lambda<Unit> implements Function1<AppNotice, Unit> {
    public final AppNoticeHandler handler;

    public AppNoticeHandler2(AppNoticeHandler appNoticeHandler) {
        // Arity 1 matches the single argument of invoke.
        super(1);
        this.handler = appNoticeHandler;
    }

    @Override // o0.r.b.l
    public Unit invoke(AppNotice o) {
        AppNotice appNotice = (AppNotice) o;
        Intrinsics.checkNotNullParameter(appNotice, "it");
        this.handler.callback.invoke(appNotice, null);
        return Unit.INSTANCE;
    }
}
