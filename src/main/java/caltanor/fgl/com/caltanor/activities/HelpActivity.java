/*
 * Shows the help screen and loads the current market's app information. Incoming view intents are
 * handled both at creation and when the running activity receives a new intent. Each onResume
 * resolves the market the same way as the friend campaign screen, falls back to the fixed id 201
 * when no market or id is available, and requests that market's app infos, with the reply routed
 * to a HelpInfoCallback through StatusResultBinder. findCachedView memoises view lookups in a
 * lazily created map.
 */
package caltanor.fgl.com.caltanor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.api.callbacks.StatusResultBinder;
import app.ui.callbacks.HelpInfoCallback;
import app.util.CommonUtilsKt;

import java.util.HashMap;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.vasconcelos.R;

public final class HelpActivity extends AppCompatActivity {

   public static final int defaultValue = 0;
   public HashMap viewCache;

   /**
    * A lookup that returns null is stored, but because get then yields null it is searched again
    * on every call.
    */
   public View findCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = (View)this.viewCache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   public final void back(View view) {
      this.finish();
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.help_activity);
      CommonUtilsKt.handleViewIntent(this.getIntent(), this.getApplicationContext());
   }

   @Override
   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      CommonUtilsKt.handleViewIntent(intent, this.getApplicationContext());
   }

   @Override
   public void onResume() {
      super.onResume();
      CommonUtilsKt.showProgressDialog(this, "Aguarde...");

      // Uses the cached market, or reads the stored one from the preferences
      Market market;
      loadMarket: {
         if (SessionCache.cachedMarket == null) {
            try {
               AppPreferences preferences = CaltanorApplication.Accessors.getDatabase();
               if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
                  market = null;
                  break loadMarket;
               }

               String marketJson = preferences.getString("CURRENT_MARKET_V7");
               market = new Gson().fromJson(marketJson, Market.class);
               SessionCache.cachedMarket = market;
               break loadMarket;
            } catch (Exception exception) {
               SessionCache.cachedMarket = null;
            }
         }

         market = SessionCache.cachedMarket;
      }

      String marketId;
      // The assignment inside the condition keeps the market's id when present; a null market or
      // null id gives "201".
      if (market == null || (marketId = market.getId()) == null) {
         marketId = String.valueOf(201);
      }

      HelpInfoCallback callback = new HelpInfoCallback(this);
      CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(
            "https://backend.example/api/v2/markets/" + marketId + "/market_app_infos", null, null, null, 7), new StatusResultBinder(callback));
   }
}
