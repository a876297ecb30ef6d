/*
 * Empty subclass whose generic superclass lets Gson recover the AppNotice type at runtime.
 */
package app.api.callbacks;

import com.google.gson.reflect.TypeToken;

import caltanor.fgl.com.caltanor.model.AppNotice;

public final class AppNoticeTypeToken extends TypeToken<AppNotice> {
}
