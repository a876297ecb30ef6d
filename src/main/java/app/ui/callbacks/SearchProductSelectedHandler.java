/*
 * Callback for a product chosen in search results. It passes the product to
 * ProductsSearchActivity.addProductToCart together with the activity that created this handler.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.ProductsSearchActivity;
import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class SearchProductSelectedHandler extends Lambda<Unit> implements Function1<Product, Unit> {
    public final ProductsSearchActivity activity;

    @Override
    public Unit invoke(Product it) {
        ProductsSearchActivity.addProductToCart(this.activity, it);
        return Unit.INSTANCE;
    }

    public SearchProductSelectedHandler(ProductsSearchActivity activity) {
        super(1);
        this.activity = activity;
    }
}
