/*
 * Loads full details when a market is picked in the brand screen's spinner. The picked position
 * indexes the activity's markets list, and a progress dialog is shown. The market is then fetched
 * by id, parsed with Gson through GsonResponseConverter, and handed through MarketFetchHandler to
 * a MarketDetailsCallback that fills the screen or reports failure.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.core.Request;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.AdapterView;

import app.api.callbacks.GsonResponseConverter;
import app.api.callbacks.MarketFetchHandler;
import app.util.CommonUtilsKt;

import java.util.Objects;

import caltanor.fgl.com.caltanor.activities.BrandInfoActivity;
import caltanor.fgl.com.caltanor.model.SimplifiedMarket;

public final class MarketSpinnerListener implements AdapterView.OnItemSelectedListener {
   public final BrandInfoActivity activity;

   /**
    * Clearing the selection does nothing, leaving the last loaded market on screen.
    */
   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
      BrandInfoActivity activity = this.activity;
      // The position indexes markets directly, so that list must stay in the same order as the
      // spinner's entries.
      SimplifiedMarket market = activity.markets.get(position);
      Objects.requireNonNull(activity);
      // Shown before the request starts; MarketDetailsCallback dismisses it on failure.
      CommonUtilsKt.showProgressDialog(activity, "Carregando informa\u00e7\u00f5es do mercado...");
      int marketId = market.getId();
      MarketDetailsCallback callBack = new MarketDetailsCallback(activity);
      Intrinsics.checkNotNullParameter(callBack, "callBack");
      Request request = CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.example/v2/markets/" + marketId, null, null, null, 7);
      Gson gson = new Gson();
      CommonUtilsKt.bearerTokenRefreshResponseObject(request, new GsonResponseConverter(gson), new MarketFetchHandler(callBack));
   }

   public MarketSpinnerListener(BrandInfoActivity activity) {
      this.activity = activity;
   }
}
