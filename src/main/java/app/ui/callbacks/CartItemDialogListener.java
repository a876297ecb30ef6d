/*
 * When the user picks a product list in a dialog on the cart screen, saves the current cart items
 * into that list for the current market, and ListSavedHandler receives the result. The market
 * comes from SessionCache; when the cache is empty, it is parsed from the stored preferences JSON
 * and cached.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import java.util.List;
import java.util.Map;

import app.cart.CartManager;
import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.api.callbacks.MarketItemsFetcher;
import app.util.CommonUtilsKt;
import com.google.gson.Gson;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.activities.CartActivity;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.model.ProductList;

public final class CartItemDialogListener implements DialogInterface.OnClickListener {
  public final CartActivity parent;

  public final List list;


  @Override
  public final void onClick(DialogInterface dialogInterface, int choice) {
    // choice is the index of the tapped dialog item and indexes list directly, so the dialog items
    // must be in the same order as list.
    ProductList productList = (ProductList)list.get(choice);
    CartActivity activity = parent;
    int listId = productList.getId();
    String listName = productList.getName();
    Market market;
    // Current market, read from the stored JSON when it is not cached yet
    resolveMarket:
    {
      // An empty stored string leaves market null and does not touch the cache. A parse failure
      // clears the cache and falls through to read it, which yields null.
      if (SessionCache.cachedMarket == null) {
        market = null;
        try {
          AppPreferences preferences = CaltanorApplication.Companion.getDatabase();
          if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
            break resolveMarket;
          }
          String json = preferences.getString("CURRENT_MARKET_V7");
          market = SessionCache.cachedMarket = new Gson().fromJson(json, Market.class);
          break resolveMarket;
        } catch (Exception e) {
          SessionCache.cachedMarket = null;
        }
      }
      market = SessionCache.cachedMarket;
    }

    String marketId;
    // A missing market or market id becomes the empty string, so the save still goes ahead.
    if (market == null || (marketId = market.getId()) == null) {
      marketId = "";
    }
    String phone = CommonUtilsKt.unmask(activity.preferences.getString("TELEFONE1"));
    List<Map<String, Object>> items = CartManager.Companion.getInstance().getItemsPayload();
    MarketItemsFetcher.saveMarketListWithDefaults(MarketItemsFetcher.instance, marketId, listId, listName, phone, items, null, true, new ListSavedHandler(activity), 32);
  }


  public CartItemDialogListener(CartActivity parent, List list) {
    this.parent = parent;
    this.list = list;
  }
}
