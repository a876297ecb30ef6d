/*
 * Persists values of type T as Gson JSON strings, keyed by name, in one private preferences file
 * that every store instance shares, so keys such as advertisingID and battery live in a single
 * namespace. Failures are swallowed: save drops the write and load returns null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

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
            Gson gson = new GsonBuilder().create();
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a following load already sees the value.
            this.context.getSharedPreferences("sale.clear.android.behavior.PermissionsPreferences", 0).edit().putString(str, gson.toJson(t)).apply();
        } catch (Exception unused) {
        }
    }

    public T load(String str, TypeToken<T> typeToken) {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("sale.clear.android.behavior.PermissionsPreferences", 0);
        try {
            Gson gson = new GsonBuilder().create();
            String string = sharedPreferences.getString(str, null);
            // A missing key yields null without parsing; malformed or mismatched JSON also yields
            // null through the catch.
            if (string == null) {
                return null;
            }
            return gson.fromJson(string, typeToken.getType());
        } catch (Exception unused) {
            return null;
        }
    }
}
