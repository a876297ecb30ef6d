/*
 * Add-to-cart button listener for the product detail screen. A click adds the product the activity
 * currently shows, with the activity's order origin and the size fixed at construction. The cart
 * summary is refreshed when the cart manager calls back.
 */
package app.ui.callbacks;

import android.view.View;

import app.cart.CartManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.ProductDetailActivity;
import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class ProductAddClickListener implements View.OnClickListener {

    public final ProductDetailActivity activity;
    public final Product product;
    /**
     * Passed to addItem in the same position where the drag listener passes the product's amount
     * to add.
     */
    public final int size;

    public ProductAddClickListener(ProductDetailActivity productDetailActivity, Product product, int i) {

        this.activity = productDetailActivity;
        this.product = product;
        this.size = i;
    }

    @Override
    public final void onClick(View view) {

        CartManager.Companion.getInstance().addItem(this.activity.shownProduct(), this.activity, this.activity.orderOrigin, this.size, new AddCallback());
    }

    /**
     * Completion hook handed to addItem. As an inner class it reaches the enclosing activity, and
     * it only refreshes the cart summary.
     */
    final class AddCallback extends Lambda<Unit> implements Function0<Unit> {

        AddCallback() {
            super(0);
        }

        @Override
        public Unit invoke() {
            activity.refreshCartSummary();
            return Unit.INSTANCE;
        }
    }
}
