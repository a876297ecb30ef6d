/*
 * Shows the friend-referral campaign screen and lets the user copy or share their friend code.
 * onCreate binds the views, and each onResume shows a progress dialog, resolves the current market
 * (from SessionCache, else from the JSON stored in preferences) and sends the phone number and
 * market id to the campaign credit endpoint, with the reply routed to a FriendCampaignCallback
 * through PairResultBinderPrimary. shareFriendCode reads friendCampaignInfo and the cached market,
 * so friendCampaignInfo must hold a value before sharing.
 */
package caltanor.fgl.com.caltanor.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import app.cart.Client;
import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.api.callbacks.PairResultBinderPrimary;
import app.api.callbacks.ToastHolder;
import app.ui.callbacks.FriendCampaignCallback;
import app.util.CommonUtilsKt;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.FriendCampaignInfo;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.vasconcelos.R;

public class FriendCampaignActivity extends AppCompatActivity {

   public Button backButton;
   public TextView campaignRulesView;
   public TextView campaignValueView;
   public FriendCampaignInfo friendCampaignInfo;
   public TextView friendCodeView;
   public Button shareButton;

   /**
    * CaltanorApplication.initialize() runs at construction, before onCreate or any other
    * lifecycle method.
    */
   public FriendCampaignActivity() {
      CaltanorApplication.initialize();
   }

   /**
    * Puts the friend code's current text on the clipboard, using the same string resource as the
    * clip label and the toast message.
    */
   public void copyFriendCode(View view) {
      ((ClipboardManager)this.getSystemService("clipboard"))
            .setPrimaryClip(ClipData.newPlainText(this.getString(R.string.codigoAmigoCopiado), this.friendCodeView.getText()));
      Context applicationContext = this.getApplicationContext();
      String message = this.getString(R.string.codigoAmigoCopiado);
      // Only one toast is shown at a time: the previous one is cancelled first
      Toast previousToast = ToastHolder.toast;
      if (previousToast != null) {
         previousToast.cancel();
      }

      // The shared holder is cleared and then given the new toast, so the next copy cancels this
      // one.
      ToastHolder.toast = null;
      Toast toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT);
      ToastHolder.toast = toast;
      if (toast != null) {
         toast.show();
      }
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.tela_promocao_amigo);
      this.campaignValueView = (TextView)this.findViewById(R.id.tvFriendCampaignValue);
      this.campaignRulesView = (TextView)this.findViewById(R.id.tvFriendCampaignRules);
      this.friendCodeView = (TextView)this.findViewById(R.id.tvFriendCode);
      this.backButton = (Button)this.findViewById(R.id.backButton);
      this.shareButton = (Button)this.findViewById(R.id.btnShareFriendCode);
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
               // An empty stored value means no market was saved; market becomes null and the
               // cache is left untouched.
               if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
                  market = null;
                  break loadMarket;
               }

               String marketJson = preferences.getString("CURRENT_MARKET_V7");
               market = new Gson().fromJson(marketJson, Market.class);
               SessionCache.cachedMarket = market;
               break loadMarket;
            } catch (Exception exception) {
               // A read or parse failure resets the cache, so execution falls through and market
               // is read back as null.
               SessionCache.cachedMarket = null;
            }
         }

         // Reached when the cache was already filled at entry, or after a failed read.
         market = SessionCache.cachedMarket;
      }

      String phoneNumber = Client.companion.getInstance().phoneNumber;
      String marketId = market.getId();
      FriendCampaignCallback callback = new FriendCampaignCallback(this);
      // The phone number and market id go as two named pairs in the request list.
      CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://backend.example/api/v2/friend_campaigns/credit", null, null, CollectionsKt.listOf(new Pair[]{new Pair<>("phone_number", phoneNumber), new Pair<>("market_id", marketId)}), 3), new PairResultBinderPrimary(callback));

      try {
         int appColor = ContextCompat.getColor(this, R.color.app_color);
         // MULTIPLY tints both button backgrounds with the app colour; any exception here, such as
         // a null background, is only logged so onResume still completes.
         this.backButton.getBackground().setColorFilter(appColor, PorterDuff.Mode.MULTIPLY);
         this.shareButton.getBackground().setColorFilter(appColor, PorterDuff.Mode.MULTIPLY);
      } catch (Exception exception) {
         exception.printStackTrace();
      }

   }

   public void shareFriendCode(View view) {
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("text/plain");
      String downloadLink = "";
      String marketName;
      // Both the market name and the download link fall back to an empty string when there is no
      // cached market or the field is null.
      if (SessionCache.getCachedMarket() != null && SessionCache.getCachedMarket().getName() != null) {
         marketName = SessionCache.getCachedMarket().getName();
      } else {
         marketName = "";
      }

      if (SessionCache.getCachedMarket() != null && SessionCache.getCachedMarket().getSingleDownloadLink() != null) {
         downloadLink = SessionCache.getCachedMarket().getSingleDownloadLink();
      }

      // The arguments are passed in the order the format string's placeholders expect:
      // new-customer credit as a Double, market name, campaign code, then download link.
      String shareText = String.format(this.getString(R.string.mensagemCompartilharCodigoAmigo),
            Double.valueOf(this.friendCampaignInfo.getCreditForNewCustomer()), marketName, this.friendCampaignInfo.getFriendCampaignCode(), downloadLink);
      intent.putExtra("android.intent.extra.SUBJECT", this.getString(R.string.promocaoAmigo));
      intent.putExtra("android.intent.extra.TEXT", shareText);
      // The chooser lets the user pick which app receives the plain-text share.
      this.startActivity(Intent.createChooser(intent, this.getString(R.string.compartilharCodigoAmigo)));
   }

   public void voltaCodigo(View view) {
      this.finish();
   }
}
