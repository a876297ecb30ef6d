/*
 * Drop target listener on the product detail screen. It returns true for every drag phase it
 * knows. On a drop, it reads a product from the dragged clip and adds it to the cart with the
 * SEE_MORE origin and the product's own amount. It then redraws the target view and refreshes the
 * cart summary.
 */
package app.ui.callbacks;

import android.view.DragEvent;
import android.view.View;

import app.cart.CartManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import caltanor.fgl.com.caltanor.activities.ProductDetailActivity;
import caltanor.fgl.com.caltanor.enums.OrderItemOrigin;
import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class ProductDragListener implements View.OnDragListener {

    public final ProductDetailActivity activity;

    public ProductDragListener(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final boolean onDrag(final View view, DragEvent event) {

        boolean parseExpand;
        switch (event.getAction()) {
            // Codes 1, 2, 4, 5 and 6 are DragEvent's started, location, ended, entered and exited
            // actions. Returning true for started keeps this view receiving the rest of the drag.
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
                parseExpand = true;
                break;
            // Code 3 is ACTION_DROP, the only phase that changes the cart.
            case 3:
                // The dropped clip carries the product as text.
                Product product = Product.Companion.fromJson(event.getClipData().getItemAt(0).getText().toString());
                Function0<Unit> function0 = new Function0<Unit>() {

                    @Override
                    public Unit invoke() {

                        view.invalidate();
                        activity.refreshCartSummary();
                        return Unit.INSTANCE;
                    }
                };
                CartManager.Companion.getInstance().addItem(product, this.activity, OrderItemOrigin.SEE_MORE, product.getAmountToAdd(), function0);
                parseExpand = true;
                break;
            default:
                // Unknown actions return false.
                parseExpand = false;
                break;
        }
        return parseExpand;
    }
}
