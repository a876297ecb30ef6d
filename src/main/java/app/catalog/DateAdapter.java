/*
 * Converts java.util.Date values to and from JSON strings for Gson, using one SimpleDateFormat
 * with millisecond precision and a numeric zone offset, evaluated in the America/Fortaleza time
 * zone. Parsing failures of any kind surface to Gson as JsonParseException.
 */
package app.catalog;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateAdapter implements JsonSerializer, JsonDeserializer {
    /**
     * Public and mutable, so callers can replace or null it; both directions read it on every
     * call.
     */
    public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", new Locale("pt", "br"));

    public DateAdapter() {
        DateFormat format = this.dateFormat;
        if (format != null) {
            format.setTimeZone(TimeZone.getTimeZone("America/Fortaleza"));
        }
    }

    @Override
    public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        try {
            DateFormat format = this.dateFormat;
            // A null format yields a null Date, which checkNotNull turns into an exception on the
            // next line.
            Date parse = format == null ? null : format.parse(json.getAsString());
            Intrinsics.checkNotNull(parse);
            return parse;
        } catch (ParseException e) {
            throw new JsonParseException((Throwable) e);
        } catch (Exception e) {
            throw new JsonParseException((Throwable) e);
        }
    }

    @Override
    public JsonElement serialize(Object obj, Type type, JsonSerializationContext context) {
        // obj must be a Date; any other type fails this cast with ClassCastException.
        Date date = (Date) obj;
        DateFormat format = this.dateFormat;
        return new JsonPrimitive(format == null ? null : format.format(date));
    }
}
