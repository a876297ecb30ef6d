package app.model.period;

/**
 * A unit of a shopping-list reminder's custom interval, as offered by the period spinner: a count
 * typed by the user times {@link #days} gives the interval in days (e.g. 3 weeks = 21 days).
 */
public final class Period {
    /** Length of one unit in days. */
    public final int days;
    /** Name shown in the spinner. */
    public final String name;

    public Period(int days, String name) {
        this.days = days;
        this.name = name;
    }

    /** The spinner's ArrayAdapter shows this text. */
    @Override
    public String toString() {
        return name;
    }
}
