package app.catalog;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateAdapter implements c0.l.c.x_2, c0.l.c.p {
    /**
     * Timestamps carry milliseconds and a zone offset. The pattern's locale is fixed so parsing
     * does not depend on the device locale.
     */
    public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", new Locale("pt", "br"));

    public DateAdapter() {
        DateFormat format = this.dateFormat;
        if (format != null) {
            // Set once here, so parsing and formatting both use the America/Fortaleza zone.
            format.setTimeZone(TimeZone.getTimeZone("America/Fortaleza"));
        }
    }

    @Override
    public Date a(c0.l.c.q json, Type type, c0.l.c.o context) {
        // Every failure, including a null parse result, is rethrown wrapped in a single exception
        // type.
        try {
            DateFormat format = this.dateFormat;
            Date parse = format == null ? null : format.parse(json.c());
            o0.r.c.i.c(parse);
            return parse;
        } catch (ParseException e) {
            throw new c0.l.c.u((Throwable) e);
        } catch (Exception e) {
            throw new c0.l.c.u((Throwable) e);
        }
    }

    @Override
    public c0.l.c.q b(Object obj, Type type, c0.l.c.w context) {
        Date date = (Date) obj;
        DateFormat format = this.dateFormat;
        return new c0.l.c.v(format == null ? null : format.format(date));
    }
}
