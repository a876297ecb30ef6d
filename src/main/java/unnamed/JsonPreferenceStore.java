package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

// Stores values as JSON in the profiler's shared preferences.
public class JsonPreferenceStore<T> {
    public final Context context;

    public JsonPreferenceStore(Context context2) {
        this.context = context2;
    }

    public void save(String str, T t) {
        try {
            c0.l.c.k gson = new c0.l.c.l().a();
            // Mode 0 is MODE_PRIVATE, and apply() writes asynchronously. Any failure, including
            // serialisation, is dropped.
            this.context.getSharedPreferences("sale.clear.android.behavior.PermissionsPreferences", 0).edit().putString(str, gson.h(t)).apply();
        } catch (Exception unused) {
        }
    }

    public T load(String str, c0.l.c.f0.a<T> typeToken) {
        // BatteryInfoProvider removes keys from this same file name directly.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("sale.clear.android.behavior.PermissionsPreferences", 0);
        try {
            c0.l.c.k gson = new c0.l.c.l().a();
            String string = sharedPreferences.getString(str, null);
            // A missing key and a parse error both return null.
            if (string == null) {
                return null;
            }
            return gson.d(string, typeToken.b);
        } catch (Exception unused) {
            return null;
        }
    }
}
