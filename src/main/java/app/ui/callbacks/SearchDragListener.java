/*
 * Accepts products dragged onto a view on the search screen and adds the dropped product to the
 * cart.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.view.DragEvent;
import android.view.View;

import caltanor.fgl.com.caltanor.activities.ProductsSearchActivity;
import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class SearchDragListener implements View.OnDragListener {
    public final ProductsSearchActivity activity;

    public SearchDragListener(ProductsSearchActivity productsSearchActivity) {
        this.activity = productsSearchActivity;
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        boolean bl = false;
        Intrinsics.checkNotNullExpressionValue(event, "event");
        switch (event.getAction()) {
            // Started, location, ended, entered and exited events are accepted; returning true for
            // the start event is what keeps the view receiving the rest of the drag.
            case 1: 
            case 2: 
            case 4: 
            case 5: 
            case 6: {
                bl = true;
                break;
            }
            case 3: {
                // The drop's first clip item carries the product as JSON text, and fromJson turns
                // it back into a Product.
                CharSequence text = event.getClipData().getItemAt(0).getText();
                Product product = Product.Companion.fromJson(text.toString());
                ProductsSearchActivity.addProductToCart(this.activity, product);
                // Redraws the target view after the cart changes.
                view.invalidate();
                bl = true;
                break;
            }
            default: {
                // Unknown actions return false.
                break;
            }
        }
        return bl;
    }
}
