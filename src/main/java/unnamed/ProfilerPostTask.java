/*
 * Background task that opens a connection from the ProfilerConnectionFactory to the profiler's
 * variables endpoint using a token, connects, and checks the status. Only 204 counts as success;
 * any other code is printed to standard output. Exceptions are caught, so doInBackground returns
 * null whether or not the request succeeds.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

public class ProfilerPostTask extends AsyncTask<Void, Void, Void> {
    public final ProfilerConnectionFactory client;
    public final String token;

    /**
     * Only the factory and the last string, which serves as the token, are kept.
     */
    public ProfilerPostTask(ProfilerConnectionFactory profilerConnectionFactory, String str, String str2, String str3) {
        this.client = profilerConnectionFactory;
        this.token = str3;
    }

    @Override
    public Void doInBackground(Void... voidArr) {
        try {
            String format = String.format("%s/%s", "https://device.clearsale.com.br/api/profiler", "variables");
            // createConnection receives the joined URL, the base followed by "/variables",
            // together with the token.
            HttpsURLConnection createConnection = this.client.createConnection(format, this.token);
            createConnection.connect();
            int responseCode = createConnection.getResponseCode();
            String.format(Locale.getDefault(), "%s: The returned status code: %d", format, Integer.valueOf(responseCode));
            getClass().getName();
            if (responseCode != 204) {
                System.out.printf("%s POST ERROR: %d", "variables", Integer.valueOf(responseCode));
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }
}
