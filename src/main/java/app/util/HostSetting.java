package app.util;

/**
 * The one setting that points the app's hosts at a local stand-in. When the system property
 * app.backend.url is set (e.g. http://localhost:8080), https://host/path?q and http://host/path?q
 * become http://localhost:8080/host/path?q and wss://host/path becomes ws://localhost:8080/host/path.
 * Unset, every URL is left as it is.
 */
public final class HostSetting {
    public static final String PROPERTY = "app.backend.url";

    private HostSetting() {
    }

    public static String localize(String url) {
        String base = System.getProperty(PROPERTY);
        if (url == null || base == null || base.isEmpty()) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        String scheme = url.substring(0, schemeEnd).toLowerCase(java.util.Locale.ROOT);
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        if (scheme.equals("ws") || scheme.equals("wss")) {
            base = base.replaceFirst("^http", "ws");
        } else if (!scheme.equals("http") && !scheme.equals("https")) {
            return url;
        }
        // A URL already on the stand-in (such as an image URL it served) stays as it is.
        if (url.startsWith(base + "/")) {
            return url;
        }
        return base + "/" + url.substring(schemeEnd + 3);
    }
}
