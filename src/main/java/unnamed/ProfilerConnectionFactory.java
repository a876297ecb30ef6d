package unnamed;

import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Opens the HTTPS connections the device profiler posts over. ProfilerConfig keeps one shared
 * instance in instance.
 */
public class ProfilerConnectionFactory {
    public static ProfilerConnectionFactory instance;

    /**
     * Returns a POST connection to url carrying token, not yet connected.
     */
    public HttpsURLConnection createConnection(String url, String token) throws IOException {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", token);
        return connection;
    }
}
