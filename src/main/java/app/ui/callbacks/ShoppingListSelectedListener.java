/*
 * Reacts to a tap on a shopping list in a chooser dialog, where the tapped index selects the
 * ProductList. The product on the detail screen's current ViewPager2 page is sent to
 * MarketItemsFetcher as a one-item list to save into that list. The request also carries the
 * market id, list id, list name, the unmasked phone and a SaveListErrorCallback bound to the
 * activity.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import androidx.viewpager2.widget.ViewPager2;

import java.util.Collections;
import java.util.List;

import app.api.callbacks.MarketItemsFetcher;
import app.util.CommonUtilsKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.activities.ProductDetailActivity;
import caltanor.fgl.com.caltanor.model.ProductList;
import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.vasconcelos.R;

public final class ShoppingListSelectedListener implements DialogInterface.OnClickListener {
    public final ProductDetailActivity host;
    public final List lists;

    // Adds the product currently shown in the pager to the chosen shopping list
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog item position indexes lists directly, so lists must be in the same order as
        // the items shown.
        final ProductList productList = (ProductList) lists.get(i);
        ProductDetailActivity activity = host;
        int listId = productList.getId();
        String listName = productList.getName();
        String marketId = activity.currentMarketId();
        // Takes the phone from the "TELEFONE1" preference and unmasks it before sending.
        String phone = CommonUtilsKt.unmask(CaltanorApplication.getDatabase().getString("TELEFONE1"));
        List<Product> products = activity.products;
        ViewPager2 viewPager = (ViewPager2) activity.findViewById(R.id.viewPager);
        // The pager position indexes products, so the pager pages and the products list must stay
        // aligned.
        Product product = products.get(viewPager.getCurrentItem());
        Pair[] pairs = new Pair[2];
        Integer productId = product.getId();
        pairs[0] = new Pair<>("product_id", productId);
        // At least one unit is saved: an amount in cart of 0 becomes 1, while 3 stays 3.
        Integer amount = Math.max(product.getAmountInCart(), 1);
        pairs[1] = new Pair<>("amount", amount);
        // A single map with product_id and amount keys forms the whole items list.
        List items = Collections.singletonList(MapsKt.mapOf(pairs));
        // Mask 96: the two arguments before the callback take their default values
        MarketItemsFetcher.saveMarketListWithDefaults(MarketItemsFetcher.instance, marketId, listId, listName, phone, items, null, false, new SaveListErrorCallback(activity), 96);
    }

    public ShoppingListSelectedListener(ProductDetailActivity host, List list) {
        this.host = host;
        this.lists = list;
    }
}
