/*
 * Stores the login flag and the phone number in an AppPreferences instance that is created lazily
 * and kept in a static field.
 */
package app.api.callbacks;

import kotlin.text.StringsKt;

import android.content.Context;

import app.catalog.AppPreferences;
import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.CaltanorApplication;

public final class PhoneSession {
    public static AppPreferences store;

    public static final void saveLoggedPhone(boolean z, String str) {
        // Every occurrence of +55 is removed from the unmasked text before it is stored.
        String replaceAll$default = StringsKt.replace(CommonUtilsKt.unmask(str), "+55", "", false);
        AppPreferences appPreferences = getStore();
        if (appPreferences != null) {
            appPreferences.putBoolean("LOGGED", z);
        }
        AppPreferences appPreferences2 = getStore();
        if (appPreferences2 != null) {
            appPreferences2.putString("TELEFONE1", replaceAll$default);
        }
    }

    /**
     * Creates the AppPreferences on first use from the application context and keeps it in store,
     * so later calls return the same instance.
     */
    public static final AppPreferences getStore() {
        if (store == null) {
            CaltanorApplication.Accessors companion = CaltanorApplication.Companion;
            Context context = CaltanorApplication.Companion.getAppContext();

            store = new AppPreferences(context);
        }
        return store;
    }
}
