/*
 * Sends a request carrying an Auth-Token header on a background thread and hands the status code
 * and body to a ResultCallback on the UI thread. sendRequest stores the outcome in the shared
 * result field, retrying an IOException up to three times and falling back to {"99",""};
 * onPostExecute then passes that field on.
 */
package app.network;

import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TokenRequestTask extends AsyncTask{
    private ResultCallback callback;
    //OKHTTP3
    private final OkHttpClient client = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).connectTimeout(30, TimeUnit.SECONDS).build();

    private int retryCount = 0;
    /**
     * result[0] is the status code as text, result[1] the body with each line ending in a newline;
     * each completed attempt overwrites it.
     */
    private String[] result = new String[]{"", ""};

    public interface ResultCallback{
        void onResult(String[] result);
    }

    public TokenRequestTask(ResultCallback callback){
        this.callback = callback;
    }

    private String[] requestWithAuthToken(String url) throws IOException {
        // Escaping keeps "#" in the sent URL instead of starting a fragment, which is not sent;
        // "a#b" becomes "a%23b".
        url = url.replace("#", "%23");
        url = app.util.HostSetting.localize(url);
        // The Auth-Token value is Base64-decoded from a constant on every call.
        Request request = new AuthTokenRequestBuilder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .addHeader("Auth-Token", new String(Base64.decode("UlVzeWRmQr2PHICQAA8mh0DfANqNmuLtRZPZxu7JvK6VWTgOFhf0NL2sDRHpVcuLOTSBHM3DXRVrtkJ2RZYxE3RdAcBIshbdOrHbKxNdFZhaNdiJDoWgS78lGNfGQV", Base64.DEFAULT)))
                .build();

        Response response = client.newCall(request).execute();

        BufferedReader bufferedReader = new BufferedReader(response.body().charStream());
        String linha;
        StringBuilder builder = new StringBuilder();

        while ((linha = bufferedReader.readLine()) != null) {
            builder.append(linha).append("\n");
        }
        Log.i("resultado", url + "  " + response.message());
        if(!builder.toString().isEmpty()) {
            Log.i("resultado builder", builder.toString());
        }

        result =  new String[]{String.valueOf(response.code()), builder.toString()};
        // The body is closed only after it has been read fully into the builder.
        response.body().close();
        return result;
    }


    @Override
    protected void onPostExecute(Object o) {
        // A null callback is allowed; the result is then dropped.
        if(callback != null)
            callback.onResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // objects[0] is the URL; other entries are ignored.
        // Callers go through the raw AsyncTask type, so execute("url") hands over an Object[]: copy it
        // into a String[] instead of casting it.
        sendRequest(java.util.Arrays.copyOf(objects, objects.length, String[].class));
        return null;
    }

    protected String sendRequest(String... parametros){
        try {
            result = requestWithAuthToken(parametros[0]);
        } catch (IOException e) {
            Log.e("IOError", ""+e.getMessage());
            if(retryCount < 3){
                retryCount++;
                // Only the URL is passed on, since this task reads no other parameter.
                sendRequest(parametros[0]);
            } else {
                // Reached on the fourth failed attempt; the code 99 tells the callback that no
                // response arrived.
                result = new String[]{String.valueOf(99), ""};
            }
        }
        return null;
    }
}
