/*
 * A general menu screen whose View-taking handlers open other screens, show toasts or start
 * network requests for the current market. Several handlers share one lazily filled market cache
 * (SessionCache.cachedMarket, parsed from stored JSON) and one ToastHolder slot, so a new message
 * replaces the one on screen. Screens that need a logged-in user are saved in pendingIntent and
 * started from onPhoneNumberReady once phone login finishes. The review flow is split in two:
 * avaliar sends an order-status request, and responseCallback opens the review screen only for a
 * finished order.
 */
package caltanor.fgl.com.caltanor.activities;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import app.cart.Client;
import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.api.callbacks.PairResultBinderPrimary;
import app.api.callbacks.PhoneSession;
import app.api.callbacks.ResultCallbackBinderC;
import app.api.callbacks.ToastHolder;
import app.network.TokenRequestTask;
import app.ui.callbacks.MenuPromoHandler;
import app.ui.callbacks.PhoneLoginActivity;
import app.ui.callbacks.PromotionsCallback;
import app.util.CommonUtilsKt;

import kotlin.Pair;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.model.Module;
import caltanor.fgl.com.vasconcelos.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on the phone-login base class: startPhoneLogin begins that flow and onPhoneNumberReady
 * receives its result.
 */
public class MenuGeralActivity extends PhoneLoginActivity {
    /**
     * Bound in onCreate and tinted in onResume, so it must be assigned before the first onResume.
     */
    public Button backInfoButton;
    /**
     * Read when the activity is constructed; holds the pending-review flag and the last order id
     * for each market.
     */
    public AppPreferences preferences = CaltanorApplication.getDatabase();

    /**
     * The screen to open after phone login; stays null until a login-gated handler runs.
     */
    public Intent pendingIntent = null;

    /**
     * Asks the server for the status of the last order in the current market, but only while a
     * review is pending; the answer goes to responseCallback.
     */
    public void avaliar(View v){
        try {
            // Without the pending-review flag no request is sent; the user only sees the "no
            // pending reviews" toast.
            if (preferences.getBoolean("AVALIACAO_PENDENTE_KEY")) {
                // Load the current market from preferences when it is not cached yet
                if (SessionCache.cachedMarket == null) {
                    try {
                        AppPreferences marketPreferences = CaltanorApplication.Companion.getDatabase();
                        // An empty stored string leaves the cache null, and a parse failure resets
                        // it to null.
                        if (marketPreferences.getString("CURRENT_MARKET_V7").length() != 0) {
                            SessionCache.cachedMarket = new Gson().fromJson(marketPreferences.getString("CURRENT_MARKET_V7"), Market.class);
                        }
                    } catch (Exception e) {
                        SessionCache.cachedMarket = null;
                    }
                }
                Market market = SessionCache.cachedMarket;
                // The order id key is per market: for market id 12 the key is "PEDIDO_ID_DB12",
                // giving .../markets/12/orders/<that id>/status.
                new TokenRequestTask(responseCallback).execute("https://api.example/api/v2/markets/" + market.getId() + "/orders/" + preferences.getString("PEDIDO_ID_DB" + market.getId()) + "/status");
            } else {
                Context context = getApplicationContext();
                // Replace any toast still on screen
                Toast previousToast = ToastHolder.toast;
                if (previousToast != null) {
                    previousToast.cancel();
                }
                ToastHolder.toast = null;
                Toast toast = Toast.makeText(context, "Não há avaliações pendentes.", Toast.LENGTH_SHORT);
                ToastHolder.toast = toast;
                if (toast != null) {
                    toast.show();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Receives the task's result as a status-code string in objects[0] and the response body in
     * objects[1].
     */
    public final TokenRequestTask.ResultCallback responseCallback = new TokenRequestTask.ResultCallback() {
        @Override
        public void onResult(String[] objects) {
            try {
                // Responses other than 200 are dropped without any message to the user.
                if (objects[0].equals("200")) {
                    // The flag is checked again because it may have changed while the request was
                    // running.
                    if (new JSONObject(objects[1]).getString("status").equals("done")
                            && preferences.getBoolean(("AVALIACAO_PENDENTE_KEY"))) {
                        Intent i = new Intent(MenuGeralActivity.this, AvaliacaoActivity.class);
                        // Marks the launch as coming from this menu.
                        i.putExtra("from_infos", true);
                        startActivity(i);
                    } else {
                        Context context = getApplicationContext();
                        // Replace any toast still on screen
                        Toast previousToast = ToastHolder.toast;
                        if (previousToast != null) {
                            previousToast.cancel();
                        }
                        ToastHolder.toast = null;
                        Toast toast = Toast.makeText(context, "Não há avaliações pendentes.", Toast.LENGTH_SHORT);
                        ToastHolder.toast = toast;
                        if (toast != null) {
                            toast.show();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Opens the orders screen directly for logged-in users; otherwise the intent is kept and
     * started after phone login.
     */
    public void meuPedido(View view) {
        Intent i = new Intent(this, OrdersActivity.class);
        pendingIntent = i;

        // The session store is created once with the application context and reused by later
        // calls.
        if (PhoneSession.store == null) {
            PhoneSession.store = new AppPreferences(CaltanorApplication.Companion.getAppContext());
        }
        AppPreferences sessionPreferences = PhoneSession.store;
        // Logged-in users go straight on; others log in by phone first
        if (sessionPreferences != null && sessionPreferences.getBoolean("LOGGED")) {
            startActivity(i);
        } else {
            pendingIntent = i;
            startPhoneLogin();
        }
    }

    /**
     * Same login gate as meuPedido, for the shopping lists screen.
     */
    public void listasDeCompras(View view) {
        Intent i = new Intent(this, ProductListActivity.class);

        if (PhoneSession.store == null) {
            PhoneSession.store = new AppPreferences(CaltanorApplication.Companion.getAppContext());
        }
        AppPreferences sessionPreferences = PhoneSession.store;
        // Logged-in users go straight on; others log in by phone first
        if (sessionPreferences != null && sessionPreferences.getBoolean("LOGGED")) {
            startActivity(i);
        } else {
            pendingIntent = i;
            startPhoneLogin();
        }
    }

    /**
     * Shows a progress dialog, then requests the discount coupons for the current market's id.
     */
    public void informacoesCodigo(View v) {
        CommonUtilsKt.showProgressDialog(this, "Aguarde...");
        // Load the current market from preferences when it is not cached yet
        if (SessionCache.cachedMarket == null) {
            try {
                AppPreferences marketPreferences = CaltanorApplication.Companion.getDatabase();
                if (marketPreferences.getString("CURRENT_MARKET_V7").length() != 0) {
                    SessionCache.cachedMarket = new Gson().fromJson(marketPreferences.getString("CURRENT_MARKET_V7"), Market.class);
                }
            } catch (Exception e) {
                SessionCache.cachedMarket = null;
            }
        }
        Market market = SessionCache.cachedMarket;
        String marketId = market.getId();
        // The callback gets this activity and is wrapped in ResultCallbackBinderC to receive the
        // JSON result.
        PromotionsCallback callBack = new PromotionsCallback( this);
        // The last argument marks which optional parameters take their defaults
        CommonUtilsKt.handleBearerRefreshJson(
                CommonUtilsKt.buildOAuthRequestWithDefaults(

                                "https://api.example/mapp/v2/discount_coupons?" +
                                        "market_id=" + marketId, null, null, null, 7),
                new ResultCallbackBinderC(callBack)

        );
    }

    /**
     * Requests friend-campaign credit, but only when the client instance has a phone number;
     * otherwise a toast says there is no friend code.
     */
    public void informacoesCodigoAmigo(View v) {
        if (Client.companion.getInstance().phoneNumber != null){
            try {
                // Load the current market from preferences when it is not cached yet
                if (SessionCache.cachedMarket == null) {
                    try {
                        AppPreferences marketPreferences = CaltanorApplication.Companion.getDatabase();
                        if (marketPreferences.getString("CURRENT_MARKET_V7").length() != 0) {
                            SessionCache.cachedMarket = new Gson().fromJson(marketPreferences.getString("CURRENT_MARKET_V7"), Market.class);
                        }
                    } catch (Exception e) {
                        SessionCache.cachedMarket = null;
                    }
                }
                Market market = SessionCache.cachedMarket;
                String phoneNumber = Client.companion.getInstance().phoneNumber;
                String marketId = market.getId();
                MenuPromoHandler promoCallback = new MenuPromoHandler(this);
                // Sends the phone number and market id as two named pairs; any exception on the
                // way is only printed.
                CommonUtilsKt.handleBearerRefreshJson(
                        CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.example/mapp/v2/friend_campaigns/credit", null, null,
                                CollectionsKt.listOf(new Pair[]{
                                        new Pair<>("phone_number", phoneNumber),
                                        new Pair<>("market_id", marketId)
                                }), 3
                        ),
                        new PairResultBinderPrimary(promoCallback));
            }
            catch (Exception e){
                e.printStackTrace();
            }
        } else {
            Context context = getApplicationContext();
            // Replace any toast still on screen
            Toast previousToast = ToastHolder.toast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(context, context.getString(R.string.naoPossuiCodigoAmigo), Toast.LENGTH_SHORT);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
    }

    /**
     * Closes this menu and returns to the previous screen.
     */
    public void voltarInfo(View view) {
        finish();
    }

    /**
     * Opens the flipbooks screen only when the brand has the FLIPBOOKS module; otherwise shows the
     * "no flyers" toast.
     */
    public void abrirEncartes(View view) {
        if (SessionCache.brandHasModule(Module.FLIPBOOKS)) {
            Intent it = new Intent(this, FlipbooksActivity.class);
            it.putExtra("FROM_MENU_GERAL", true);
            startActivity(it);
        } else {
            // Replace any toast still on screen
            Toast previousToast = ToastHolder.toast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(this, getString(R.string.naoHaEncartes), Toast.LENGTH_SHORT);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
    }

    public void sobreSupermercado(View view) {
        Intent it = new Intent(this, MarketInfoActivity.class);
        startActivity(it);
    }

    public void sobreCaltanor(View view) {
        Intent it = new Intent(this, HelpActivity.class);
        startActivity(it);
    }

    public void sugestaoProduto(View view) {
        Intent it = new Intent(this, SugestaoProdutoActivity.class);
        startActivity(it);
    }

    /**
     * Tints the back button's background with the app color by multiplying it; a failure is
     * printed and the screen still resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            int color = ContextCompat.getColor(this, R.color.app_color);
            backInfoButton.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the menu, binds the back button, sets the orders label and hands the launch intent
     * to handleViewIntent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_menu_geral);

        backInfoButton = (Button) findViewById(R.id.backInfoGerais);

        TextView pedidosTextView = findViewById(R.id.tvMenuPedidos);
        TableRow encarteTableRow = findViewById(R.id.trEncarte);
        pedidosTextView.setText(R.string.pedidos);

        // The flyer row is made visible only for brands with flipbooks; otherwise it keeps its
        // layout visibility.
        if (SessionCache.brandHasModule(Module.FLIPBOOKS)) {
            encarteTableRow.setVisibility(View.VISIBLE);
        }
        CommonUtilsKt.handleViewIntent(getIntent(), getApplicationContext());

    }

    /**
     * Gives intents delivered to a running instance the same handling as the launch intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CommonUtilsKt.handleViewIntent(intent, getApplicationContext());
    }

    /**
     * The phone number is not used here; the screen saved before login is started.
     */
    @Override
    public void onPhoneNumberReady(String phoneNumber) {
        startActivity(pendingIntent);
    }
}
