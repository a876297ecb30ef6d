/*
 * Plain holder of a title and subtitle with integer start and end timestamps, taken from the
 * constructor's last two arguments.
 */
package app.checkout;

import java.util.Calendar;

public class TimedRecord {
    public int startTime;
    public int endTime;
    public String title;
    public String subtitle;

    public TimedRecord(String title, String startTime, String endTime, String subtitle, int startTimestamp, int endTimestamp) {
        Calendar timestamp = Calendar.getInstance();
        long time = timestamp.getTime().getTime();
        this.title = title;
        this.subtitle = subtitle;
        this.startTime = startTimestamp;
        this.endTime = endTimestamp;
    }
}
