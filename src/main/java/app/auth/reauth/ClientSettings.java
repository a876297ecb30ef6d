/*
 * Bundles two version numbers with a map from string keys to integer error codes.
 */
package app.auth.reauth;

import java.util.Map;
import java.util.Objects;

public final class ClientSettings {
    public final Map<String, Integer> errorCodes;
    public final int versionMajor;
    public final int versionMinor;

    public ClientSettings(int versionMajor, int versionMinor, Map<String, Integer> map) {
        this.versionMajor = versionMajor;
        this.versionMinor = versionMinor;
        // A null map throws NullPointerException with the message "null reference"; a non-null map
        // is kept by reference, so later changes to it show through errorCodes.
        Objects.requireNonNull(map, "null reference");
        this.errorCodes = map;
    }
}
