/*
 * Base for cached values, each with an optional expiry time that is checked against the current
 * clock.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public class CacheEntry {
    public Date expiresAt;

    public boolean isExpired() {
        // With no expiry date set, the entry never counts as expired.
        if (expiresAt == null) return false;
        return expiresAt.before(Calendar.getInstance().getTime());
    }
}
