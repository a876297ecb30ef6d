/*
 * Parses one operating day from server-style JSON with OperatingDay's own parser, then writes the
 * parsed start time back through DateAdapter with Gson, so reading and writing are checked against
 * the same text.
 */
package app.catalog;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.GsonBuilder;

import caltanor.fgl.com.caltanor.model.OperatingDay;

@RunWith(RobolectricTestRunner.class)
public class DateAdapterTest {

    @Test
    public void readsAndWritesTheServerDateFormat() throws Exception {
        JSONArray days = new JSONArray("[{\"header\":\"Hoje\",\"options\":[{\"start_time\":\"2024-03-05T14:30:00.000-0300\","
                + "\"end_time\":\"2024-03-05T16:00:00.000-0300\",\"schedule_until\":\"2024-03-05T12:00:00.000-0300\",\"enabled\":true}]}]");
        List<OperatingDay> parsed = OperatingDay.Companion.parseDays(days);
        Date start = parsed.get(0).getOperatingTimes().get(0).getStartTime();
        // 1709659800000 ms is 2024-03-05 17:30 UTC, which is the same instant as 14:30 at the
        // -0300 offset in the text.
        assertEquals(1709659800000L, start.getTime());

        String written = new GsonBuilder().registerTypeAdapter(Date.class, new DateAdapter()).create().toJson(start);
        assertEquals("\"2024-03-05T14:30:00.000-0300\"", written);
    }
}
