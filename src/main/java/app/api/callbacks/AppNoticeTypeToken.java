package app.api.callbacks;

import caltanor.fgl.com.caltanor.model.AppNotice;

/**
 * An empty subclass keeps AppNotice in its generic superclass signature, where reflection can read
 * it.
 */
public final class AppNoticeTypeToken extends c0.l.c.f0.a<AppNotice> {
}
