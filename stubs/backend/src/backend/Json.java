// JSON and date helpers of the backend stand-in (a stand-in for the shop's backend, not the real server).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by the servers. obj and arr turn plain Java values into Gson trees. The
 * readers (str, num, integer, bool) treat a missing or JSON-null key as absent and give null, 0 or
 * false, and num also gives 0 for an empty string. The date functions format in the
 * America/Fortaleza zone, and date tries each accepted pattern strictly in turn, giving null when
 * none fits.
 */
final class Json {
    static final TimeZone ZONE = TimeZone.getTimeZone("America/Fortaleza");

    private Json() {
    }

    static JsonElement parse(String text) {
        return JsonParser.parseString(text);
    }

    static JsonElement of(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    /** obj("a", 1, "b", "x") builds {"a":1,"b":"x"}. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], of(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(of(item));
        return a;
    }

    static List<JsonObject> list(JsonElement array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null && array.isJsonArray()) for (JsonElement e : array.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull();
    }

    /** The object under k, or an empty one. */
    static JsonObject child(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    static String str(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsString() : null;
    }

    static String str(JsonObject o, String k, String fallback) {
        String v = has(o, k) ? o.get(k).getAsString() : null;
        return v == null || v.isEmpty() ? fallback : v;
    }

    static double num(JsonObject o, String k) {
        if (!has(o, k)) return 0;
        String v = o.get(k).getAsString();
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static int integer(JsonObject o, String k) {
        return (int) num(o, k);
    }

    static boolean bool(JsonObject o, String k) {
        return has(o, k) && o.get(k).getAsBoolean();
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** Phone key: digits only, without the +55 country code. */
    static String phone(String s) {
        String d = digits(s);
        return d.length() > 11 && d.startsWith("55") ? d.substring(2) : d;
    }

    /** Lower case without accents, for searching. */
    static String fold(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    static String format(String pattern, Date date) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(ZONE);
        return f.format(date);
    }

    /** The app's DateAdapter pattern, e.g. 2024-03-05T14:30:00.000-0300. */
    static String appDate(Date date) {
        return format("yyyy-MM-dd'T'HH:mm:ss.SSSZ", date);
    }

    /** ISO 8601 for dates the app reads with plain Gson, e.g. 2024-03-05T14:30:00.000-03:00. */
    static String isoDate(Date date) {
        return format("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", date);
    }

    /** Reads the date shapes the app sends (toISO8601Date gives 2024-03-05T14:30:00-0300). */
    static Date date(String text) {
        if (text == null || text.isEmpty()) return null;
        for (String p : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy"}) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.ROOT);
            f.setTimeZone(ZONE);
            f.setLenient(false);
            try {
                return f.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
