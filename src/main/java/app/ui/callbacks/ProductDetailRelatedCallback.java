/*
 * Receives related products for ProductDetailActivity and passes the list and the error to
 * RelatedProductsUpdater on the UI thread, where the related list is replaced.
 */
package app.ui.callbacks;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.ProductDetailActivity;
import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class ProductDetailRelatedCallback extends Lambda<Unit> implements Function3<Product, List<? extends Product>, String, Unit> {
    public final ProductDetailActivity activity;

    @Override
    public final Unit invoke(Product product, List<? extends Product> relatedProducts, String error) {
        // The argument order matches the updater's constructor: this callback, then the error,
        // then the related list.
        this.activity.runOnUiThread(new RelatedProductsUpdater(this, error, relatedProducts));
        return Unit.INSTANCE;
    }

    public ProductDetailRelatedCallback(ProductDetailActivity productDetailActivity) {
        super(3);
        this.activity = productDetailActivity;
    }
}
