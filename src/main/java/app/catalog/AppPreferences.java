/*
 * Wraps one private SharedPreferences file, named after the package plus _preferences. It gives
 * string and boolean reads with fixed defaults, and writes that are applied asynchronously.
 */
package app.catalog;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

public final class AppPreferences {
    public final SharedPreferences prefs;

    public final void putString(final String s, final String s2) {
        // A null value throws NullPointerException before anything is written.
        Objects.requireNonNull(s2);
        this.prefs.edit().putString(s, s2).apply();
    }

    public final boolean getBoolean(final String s) {
        return this.prefs.getBoolean(s, false);
    }

    public final String getString(final String s) {
        final SharedPreferences prefs = this.prefs;
        String string;
        // A missing key reads as the empty string, and the null fallback means callers never get
        // null back.
        if ((string = prefs.getString(s, (String)"")) == null) {
            string = "";
        }
        return string;
    }

    public final void putBoolean(final String s, final boolean b) {
        // apply() updates memory at once and writes to disk in the background, so no result or
        // error is reported here.
        this.prefs.edit().putBoolean(s, b).apply();
    }

    public AppPreferences(final Context context) {
        // Mode 0 is Context.MODE_PRIVATE. SessionCache opens the same file name directly.
        final SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        this.prefs = sharedPreferences;
    }
}
