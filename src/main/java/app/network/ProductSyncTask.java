/*
 * Posts a JSON body to a localized URL on a background thread and reports progress to a Handler
 * through empty messages with integer codes. onPreExecute sends 1, postJsonRequest sends 200 or 99
 * by status code, sendRequest passes the parsed reply to ResponseChecker's cart update and then
 * sends 101 when the reply flagged changed products, and onPostExecute sends 2, plus 400 for a 400
 * status. An IOException is retried recursively up to three times before 99 is sent.
 */
package app.network;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import app.cart.ResponseChecker;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductSyncTask extends AsyncTask {
    private final Handler handler;
    //OKHTTP3
    private final OkHttpClient client = new OkHttpClient.Builder().readTimeout(30,TimeUnit.SECONDS).connectTimeout(30,TimeUnit.SECONDS).build();
    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    /**
     * Status code as text and body of the last completed response; stays {"",""} if every attempt
     * throws IOException, so onPostExecute then sends no 400.
     */
    private final String[] lastResult = new String[]{"",""};


    /**
     * Counts retries; with the check in sendRequest a request gets at most four attempts.
     */
    private byte retryCount = 0;
    /**
     * Set when the body names any of the three product keys, unless it also contains the literal
     * all-empty summary; a body holding "deleted_products" together with that summary leaves it
     * false.
     */
    private boolean productsChanged = false;

    public ProductSyncTask(Handler handler) {
        this.handler = handler;
    }

    private String postJsonRequest(String url, String json) throws IOException {
        url = app.util.HostSetting.localize(url);
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();

        Response response = client.newCall(request).execute();

        // Any status other than 2xx or 406 is reported as a failure
        if(200 <= response.code() && 299 >= response.code() || response.code() == 406){
        } else {
            // A 406 reaches neither send, so it reports neither 99 nor 200; a 400 sends 99 here
            // and 400 later in onPostExecute.
            handler.sendEmptyMessage(99);
        }
        if(200 <= response.code() && 299 >= response.code()){
            handler.sendEmptyMessage(200);
        }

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

        // Flag a change when the server reports unavailable, repriced or deleted products
        if((builder.toString().contains("unavailable_products") || builder.toString().contains("price_changed_products") || builder.toString().contains("deleted_products")) && !builder.toString().contains("{\"deleted\":[],\"unavailable\":[],\"price_changed\":[],\"wrong_total_price_products\":[]}")) productsChanged = true;

        lastResult[0] = String.valueOf(response.code());
        lastResult[1] = builder.toString();
        return builder.toString();
    }

    @Override
    protected void onPostExecute(Object result) {
        handler.sendEmptyMessage(2);

        // The code is stored as text, so it is compared as a string.
        if (lastResult[0].equals("400")){
            handler.sendEmptyMessage(400);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        sendRequest((String[]) objects);
        return null;
    }


    /**
     * parametros[0] is the URL and parametros[1] the JSON body. The reply is read as a JSON object
     * first and, on JSONException, as an array; if neither parses, only logs are written and no
     * 101 is sent.
     */
    protected String sendRequest(String... parametros){
        String responseString = "";
        try {
            responseString = postJsonRequest(parametros[0], parametros[1]);
            ResponseChecker.getInstance().updateCart(new JSONObject(responseString));
            if(productsChanged)
                handler.sendEmptyMessage(101);
        } catch (IOException e) {
            Log.e("IOError", ""+e.getMessage());
            if(retryCount < 3){
                retryCount++;
                // When a retry succeeds, the nested call does the cart update and messages; this
                // frame then just returns.
                sendRequest(parametros[0], parametros[1]);
            } else {
                handler.sendEmptyMessage(99);
            }
        } catch (JSONException e){
            try {
                ResponseChecker.getInstance().updateCart(new JSONArray(responseString));
                if(productsChanged)
                    handler.sendEmptyMessage(101);
            } catch (JSONException i){
                Log.e("JSONErrorINtermal", e.getMessage());
            }
            Log.e("JSONError", e.getMessage());
        }
        return null;
    }
}
