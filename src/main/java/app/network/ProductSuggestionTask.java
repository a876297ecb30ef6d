package app.network;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import app.api.callbacks.ToastHolder;
import app.cart.ResponseChecker;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import caltanor.fgl.com.caltanor.activities.SugestaoProdutoActivity;
import caltanor.fgl.com.caltanor.activities.SugestaoProdutoActivity.SuggestionListener;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a product suggestion. Once it is sent it clears the input field and shows a confirmation
 * toast.
 */
public class ProductSuggestionTask extends AsyncTask{
    private final SuggestionCallback callback;
    //OKHTTP3
    private final OkHttpClient client = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).connectTimeout(30, TimeUnit.SECONDS).build();
    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    /**
     * Allows up to 3 retries. When they run out the suggestion counts as not sent.
     */
    private int retryCount = 0;

    /**
     * Whether the server took the suggestion (a 2xx reply); onPostExecute tells the callback.
     */
    private boolean sent;

    /**
     * What the screen does with the outcome: SugestaoProdutoActivity closes on success and logs a
     * failure. onPostExecute itself only needs the SuggestionListener's activity.
     */
    public interface SuggestionCallback{
        void onSuccess();

        void onFailure(String errorMessage);
    }

    public ProductSuggestionTask(SuggestionCallback mSuggestionCallback){
        callback = mSuggestionCallback;
    }

    private String postJsonRequest(String url, String content) throws IOException {
        url = app.util.HostSetting.localize(url);
        RequestBody body = RequestBody.create(JSON, content);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();

        Response response = client.newCall(request).execute();
        sent = response.isSuccessful();

        // Each line gets "\n" appended, so a non-empty body always ends with a newline.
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

        return builder.toString();
    }

    @Override
    protected void onPostExecute(Object result) {
        // callback must be a SuggestionListener, since any other SuggestionCallback throws
        // ClassCastException here. This runs on the UI thread after doInBackground whatever the
        // request's outcome: a suggestion not sent goes to onFailure and leaves the input as typed.
        SugestaoProdutoActivity activity = ((SuggestionListener) callback).activity; //get a reference to your activity
        if (!sent) {
            callback.onFailure("A sugestão não foi enviada");
            return;
        }
        activity.sugestaoProduto.setText(""); //change activity properties
        // Replace any toast still on screen with the confirmation
        Toast previousToast = ToastHolder.toast;
        if (previousToast != null) {
            previousToast.cancel();
        }
        // Cleared first so the holder never points at the cancelled toast.
        ToastHolder.toast = null;
        Toast toast = Toast.makeText(activity, "Produto sugerido com sucesso!", Toast.LENGTH_SHORT);
        ToastHolder.toast = toast;
        if (toast != null) {
            toast.show();
        }
        callback.onSuccess();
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
        // Callers go through the raw AsyncTask type, so execute("url") hands over an Object[]: copy it
        // into a String[] instead of casting it.
        sendRequest(java.util.Arrays.copyOf(objects, objects.length, String[].class));
        return null;
    }

    /**
     * parametros[0] is the URL and parametros[1] the JSON body. The reply goes to ResponseChecker,
     * not to the callback.
     */
    protected String sendRequest(String... parametros){
        String responseString = "";
        try {
            responseString = postJsonRequest(parametros[0], parametros[1]);
            ResponseChecker.getInstance().updateCart(new JSONObject(responseString));
        } catch (IOException e) {
            Log.e("IOError", ""+e.getMessage());
            if(retryCount < 3){
                retryCount++;
                sendRequest(parametros[0], parametros[1]);
            }
        } catch (JSONException e){
            // A body that is not a JSON object is tried as an array.
            try {
                ResponseChecker.getInstance().updateCart(new JSONArray(responseString));
            } catch (JSONException i){
                Log.e("JSONErrorINtermal", e.getMessage());
            }
            Log.e("JSONError", e.getMessage());
        }
        return null;
    }
}
