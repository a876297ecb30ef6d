/*
 * Cache entry with optional Integer bounds, either of which may stay null.
 */
package unnamed;

public class RangeSettings extends CacheEntry {
    public Integer maxValue;
    public Integer minValue;

    public RangeSettings() {
    }
}
