/*
 * Acts as a drop target for products dragged on the products screen. It accepts every drag stage.
 * On drop it reads the first clip item's text as product JSON, builds a Product from it and adds
 * it to the cart through ProductsActivity.
 */
package app.ui.callbacks;

import android.content.ClipData;
import android.view.DragEvent;
import android.view.View;

import caltanor.fgl.com.caltanor.activities.ProductsActivity;
import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class ProductsDragListener implements View.OnDragListener {
    public final ProductsActivity productsActivity;

    public ProductsDragListener(ProductsActivity productsActivity) {
        this.productsActivity = productsActivity;
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        switch (event.getAction()) {
            // Returning true at drag start is what makes Android keep sending this view the later
            // drag events.
            case DragEvent.ACTION_DRAG_STARTED:
                return true;
            case DragEvent.ACTION_DRAG_ENTERED:
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                return true;
            case DragEvent.ACTION_DROP: {
                // The drop expects clip data whose first item carries text.
                ClipData.Item item = event.getClipData().getItemAt(0);
                String dragData = item.getText().toString();
                Product product = Product.Companion.fromJson(dragData);
                ProductsActivity.addProductToCart(productsActivity, product);
                // The view is redrawn after the cart update.
                view.invalidate();

                return true;
            }
            case DragEvent.ACTION_DRAG_ENDED:
                return true;
            default:
                // An unknown action type was received.
                break;
        }
        // Unknown actions return false to report that they were not handled.
        return false;
    }
}
