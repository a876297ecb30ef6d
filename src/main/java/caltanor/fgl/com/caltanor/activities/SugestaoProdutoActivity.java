/*
 * Lets the user send a product suggestion for the current market. enviarSugestao debounces taps
 * and validates the text, then finds the market in the session cache or in the stored JSON. It
 * builds a nested JSON payload and hands it to ProductSuggestionTask with suggestionCallback,
 * which closes the screen on success and only logs on failure. onCreate binds and tints the views
 * and announces the screen text, and both onCreate and onNewIntent pass incoming intents to
 * handleViewIntent.
 */
package caltanor.fgl.com.caltanor.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.api.callbacks.ToastHolder;
import app.network.ProductSuggestionTask;
import app.util.CommonUtilsKt;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.vasconcelos.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SugestaoProdutoActivity extends AppCompatActivity {
	public Button voltaSugestao;
	public Button botaoEnviarSugestao;
	public TextView tituloSugestao;
	public EditText sugestaoProduto;
	/**
	 * Time of the last accepted tap, taken from elapsedRealtime; starting at zero lets the first
	 * tap pass the check.
	 */
	public long lastClickTime = 0L;
	public final ProductSuggestionTask.SuggestionCallback suggestionCallback;

	public void enviarSugestao(View view) {
		// Taps within 1000 ms of the last accepted one are ignored. Example: a tap at 5400 ms
		// after one at 5000 ms returns here, while one at 6100 ms goes on.
		long timeDiff = SystemClock.elapsedRealtime() - lastClickTime;
		if (timeDiff < 1000L) {
			return;
		}

		// Updated before validation, so even a rejected short text starts a new one-second window.
		lastClickTime = SystemClock.elapsedRealtime();
		JSONObject payload = new JSONObject();
		JSONObject suggestion = new JSONObject();
		AppPreferences preferences = CaltanorApplication.getDatabase();

		try {
			String message;
			// Text of three characters or fewer is rejected with a toast and nothing is sent; four
			// is the minimum length.
			if (sugestaoProduto.getText().length() <= 3) {
				Context context = this;
				message = "Não é possível fazer uma sugestão com menos de 4 letras";
				Toast previousToast = ToastHolder.toast;
				if (previousToast != null) {
					previousToast.cancel();
				}

				ToastHolder.toast = null;
				Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
				ToastHolder.toast = toast;
				if (toast != null) {
					toast.show();
				}

				return;
			}

			// The cached market is used first. Otherwise it is parsed from the stored
			// CURRENT_MARKET_V7 JSON and kept in the cache for later sends; an empty stored string
			// leaves it null, and a parse error clears the cache.
			Market marketObject = SessionCache.cachedMarket;
			if (marketObject == null) {
				try {
					AppPreferences database = CaltanorApplication.Companion.getDatabase();
					String key = "CURRENT_MARKET_V7";
					if (database.getString(key).length() == 0) {
						marketObject = null;
					} else {
						String marketJson = database.getString(key);
						marketObject = SessionCache.cachedMarket = new Gson().fromJson(marketJson, Market.class);
					}
				} catch (Exception e) {
					SessionCache.cachedMarket = null;
				}
			}

			// Payload shape: {product_suggestion: {market_id, player_id, message}}, where
			// player_id is the stored push user id.
			suggestion.put("market_id", marketObject.getId());
			suggestion.put("player_id", preferences.getString("PUSH_USER_ID_KEY"));
			suggestion.put("message", sugestaoProduto.getText().toString());
			payload.put("product_suggestion", suggestion);
			Log.i("json create", payload.toString());
			(new ProductSuggestionTask(suggestionCallback))
					.execute("https://api.shop.example/api/v2/product_suggestions", payload.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tela_sugestao_produto);
		this.botaoEnviarSugestao = findViewById(R.id.botaoSugerirProduto);
		this.sugestaoProduto = findViewById(R.id.edSugestaoProduto);
		this.tituloSugestao = findViewById(R.id.tituloSugestaoProdutos);
		this.voltaSugestao = findViewById(R.id.btnVoltarSugestaoProd);

		// MULTIPLY tints the two button backgrounds with the app color, and SRC_ATOP paints the
		// input background in it. Any failure here is printed and the screen still opens.
		try {
			//dynamic customization
			int appColor = ContextCompat.getColor(this, R.color.app_color);
			this.voltaSugestao.getBackground().setColorFilter(appColor, PorterDuff.Mode.MULTIPLY);
			this.botaoEnviarSugestao.getBackground().setColorFilter(appColor, PorterDuff.Mode.MULTIPLY);
			this.sugestaoProduto.getBackground().setColorFilter(appColor, PorterDuff.Mode.SRC_ATOP);
			this.tituloSugestao.setTextColor(appColor);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The accessibility announcement is best-effort; errors are only printed.
		try {
			String announceText = getResources().getString(R.string.textoSugestaoProduto);
			CommonUtilsKt.announceAccessibility(getApplicationContext(), announceText);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Intent launchIntent = getIntent();
		Context applicationContext = getApplicationContext();
		CommonUtilsKt.handleViewIntent(launchIntent, applicationContext);
	}

	/**
	 * The callback is built here, before onCreate, so it exists for every send. onSuccess finishes
	 * the activity, and onFailure only logs the message.
	 */
	public SugestaoProdutoActivity() {
		CaltanorApplication.getDatabase();

		this.suggestionCallback = new SuggestionListener(this) {
			@Override
			public void onSuccess() {
				finish();
			}

			@Override
			public void onFailure(String errorMessage) {
				Log.e("SugestaoTask", "Error reporting suggestion: " + errorMessage);
			}
		};
	}

	/**
	 * The callback the suggestion task is given: the task reads the screen from it to clear the
	 * input and show the confirmation.
	 */
	public abstract static class SuggestionListener implements ProductSuggestionTask.SuggestionCallback {
		/**
		 * The screen this callback belongs to, fixed at construction.
		 */
		public final SugestaoProdutoActivity activity;

		public SuggestionListener(SugestaoProdutoActivity activity) {
			this.activity = activity;
		}
	}

	/**
	 * Intents delivered to the running screen get the same handling as the launch intent.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Intent launchIntent = intent;
		Context applicationContext = getApplicationContext();
		CommonUtilsKt.handleViewIntent(launchIntent, applicationContext);
	}

	/**
	 * Closes the screen without sending anything.
	 */
	public void voltaSugestao(View view) {
		finish();
	}
}
