/*
 * Collects a 1–5 style rating of a delivered order and sends it to the ratings endpoint. The order
 * can come from a push (from_push, set by CaltanorApplication.openFromNotification), from the
 * order list (from_pedidos, carrying orderNumber and marketId) or, by default, from the last order
 * stored in the preferences. avaliarPedido rejects a submission unless all three bars are rated,
 * builds the JSON body and runs a ProductSyncTask that reports back through a Handler backed by
 * ReviewHandler. It then clears the pending-rating flag, so later notification taps no longer open
 * this screen.
 */
package caltanor.fgl.com.caltanor.activities;

import androidx.core.content.ContextCompat;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.callbacks.ReviewHandler;
import app.catalog.AppPreferences;
import app.api.callbacks.ToastHolder;
import app.network.ProductSyncTask;
import app.util.CommonUtilsKt;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.vasconcelos.R;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity which collects information about the user's satisfaction of an order.
 *
 * @see ReviewHandler
 */
public class AvaliacaoActivity extends AppCompatActivity {
    /**
     * Read from the application's static field when the activity object is constructed, so it is
     * whatever CaltanorApplication holds at that moment.
     */
    public final AppPreferences database = CaltanorApplication.getDatabase();
    public ProgressDialog progressDialog;
    public RatingBar punctualityBar;
    public RatingBar qualityBar;
    public RatingBar varietyBar;
    public EditText reviewEditText;
    public TextInputLayout reviewContainer;
    public Button noRatingButton;
    public Handler handler;
    /**
     * Starts at zero, so the first tap always passes the one-second check.
     */
    public long lastClickTime;
    public boolean fromPush;
    public boolean fromPedidos = false;
    public String orderNumber;
    public String marketId;

    /**
     * Creates UI elements and extracts information from the intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tela_avaliacao);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.fromPush = extras.getBoolean("from_push", false);
            extras.getBoolean("from_infos", false);
            this.fromPedidos = extras.getBoolean("from_pedidos", false);
            // Only the order-list path supplies ids here; the other paths fill orderNumber and
            // marketId from the preferences when the rating is submitted.
            if (this.fromPedidos) {
                this.orderNumber = extras.getString("orderNumber", "");
                this.marketId = extras.getString("marketId", "");
            }
        }

        this.punctualityBar = (RatingBar) this.findViewById(R.id.punctualityRatingBar);
        this.qualityBar = (RatingBar) this.findViewById(R.id.qualityRatingBar);
        this.varietyBar = (RatingBar) this.findViewById(R.id.varietyRatingBar);
        this.reviewEditText = (EditText) this.findViewById(R.id.ed_rating_review);
        TextView lastOrderLabel = (TextView) this.findViewById(R.id.labelPedidoEntregueAv);
        this.noRatingButton = (Button) this.findViewById(R.id.naoavaliar);
        Button evalButton = (Button) this.findViewById(R.id.avaliar);
        this.reviewContainer = (TextInputLayout) this.findViewById(R.id.container_ed_rating_review);
        // Results of the submission task arrive through this handler and are processed by
        // ReviewHandler.
        this.handler = new Handler(new ReviewHandler(this));
        // The label shows the order number from the extras on the order-list path, otherwise the
        // last stored order.
        String text = String.format("SEU PEDIDO:  %s  FOI ENTREGUE!", !this.fromPedidos ? this.database.getString("ULTIMO_PEDIDO_ID_KEY") : this.orderNumber);
        lastOrderLabel.setText(text);

        // Tints layer 2 of each bar's drawable, the button text and the review field. Any failure,
        // such as a drawable that is not a LayerDrawable, is caught and leaves the default
        // colours.
        try {
            int color = ContextCompat.getColor(this, R.color.app_color);
            ((LayerDrawable) this.punctualityBar.getProgressDrawable()).getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            ((LayerDrawable) this.qualityBar.getProgressDrawable()).getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            ((LayerDrawable) this.varietyBar.getProgressDrawable()).getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

            this.noRatingButton.setTextColor(color);
            CommonUtilsKt.setHintTextColor(this.reviewContainer, color);
            this.reviewContainer.getEditText().getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes without touching AVALIACAO_PENDENTE_KEY, so a later qualifying notification can still
     * open this screen.
     */
    public void naoAvaliar(View clickedView) {
        this.finish();
    }

    public void avaliarPedido(View clickedView) {
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000L) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        double punctuality = this.punctualityBar.getRating();
        double variety = this.varietyBar.getRating();
        double quality = this.qualityBar.getRating();
        String review = this.reviewEditText.getText().toString();
        // Written as negations, so a rating below 1 on any bar blocks the submission; for example
        // quality 0 with the others at 4 shows the toast and sends nothing.
        if (!(punctuality >= 1.0) || !(quality >= 1.0) || !(variety >= 1.0)) {
            Context context = this.getApplicationContext();
            // Any earlier toast is cancelled first so repeated invalid taps do not queue up
            // messages.
            Toast previousToast = ToastHolder.toast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(context, "Por favor, avalie todas as categories.", Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
            return;
        }

        // The last-order market is the default, replaced by the market stored by
        // openFromNotification when the screen came from a push.
        if (!this.fromPedidos) {
            this.marketId = this.database.getString("MERCADO_ULTIMO_PEDIDO_KEY");
            if (this.fromPush) {
                this.marketId = this.database.getString("MARKET_PEDIDO_ID_KEY_PUSH");
            }

            this.orderNumber = this.database.getString("ULTIMO_PEDIDO_ID_KEY");
        }

        AsyncTask<String, Void, String> task = new ProductSyncTask(this.handler);
        JSONObject json = new JSONObject();
        JSONObject rating = new JSONObject();

        try {
            rating.put("order_number", this.orderNumber);
            rating.put("review", review);
            // The casts drop any fraction, so a rating of 3.5 is sent as 3.
            rating.put("r_delivery_time", (int) punctuality);
            rating.put("r_items_quality", (int) quality);
            rating.put("r_items_variety", (int) variety);
            json.put("rating", rating);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i("json", json.toString());
        // The task gets the URL and the body as its two parameters; its result goes to the
        // handler.
        task.execute(new String[]{"https://api.shop.example/api/v2/markets/" + this.marketId + "/ratings", json.toString()});
        // The flag is cleared as soon as the task starts, without waiting for the server's answer.
        this.database.putBoolean("AVALIACAO_PENDENTE_KEY", false);
    }
}
