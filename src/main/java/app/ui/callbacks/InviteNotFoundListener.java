/*
 * On confirm, fills the list-sharing string resource with the current market name, the app name
 * and a fixed identifier, then opens a chooser for a plain-text send. The market comes from
 * SessionCache when set. Otherwise it is parsed from the "CURRENT_MARKET_V7" preference and cached
 * for later calls.
 */
package app.ui.callbacks;

import android.content.Intent;

import app.catalog.AppPreferences;
import app.catalog.ConfirmCallback;
import app.catalog.SessionCache;

import com.google.gson.Gson;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.activities.ProductListDetailActivity;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Compartilha a lista de produtos por texto.
 */
public final class InviteNotFoundListener implements ConfirmCallback {
    public final ProductListDetailActivity owner;

    public InviteNotFoundListener(ProductListDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        // Format string whose arguments are filled below in the order market name, app name,
        // identifier.
        String founderShareText = owner.getString(R.string.textoCompartilhamentoLista);

        // Usa o mercado em cache ou o carrega das preferências
        Market market = null;
        if (SessionCache.cachedMarket == null) {
            try {
                AppPreferences preferences = CaltanorApplication.Companion.getDatabase();
                // An empty stored value means no saved market, so nothing is parsed and market
                // stays null.
                if (preferences.getString("CURRENT_MARKET_V7").length() != 0) {
                    market = new Gson().fromJson(preferences.getString("CURRENT_MARKET_V7"), Market.class);
                    SessionCache.cachedMarket = market;
                }
            } catch (Exception e) {
                // A read or parse failure leaves the cache empty, so the next confirm tries the
                // preference again.
                SessionCache.cachedMarket = null;
            }
        } else {
            market = SessionCache.cachedMarket;
        }

        String shareText = String.format(
                founderShareText,
                market != null ? market.getName() : null,
                owner.getString(R.string.app_name),
                "app.example.market"
        );
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The same text is sent as both subject and body, so targets that read only one of them
        // still get it.
        shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                shareText
        );
        shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                shareText
        );
        // The chooser lets the user pick the receiving app on every share.
        owner.startActivity(Intent.createChooser(shareIntent, "Compartilhe usando..."));
    }

}
