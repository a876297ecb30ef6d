/*
 * Click listener for the product detail screen. It adds the activity's currently shown product to
 * the cart in the given quantity, tagged with the activity's order origin, and gives the cart
 * manager a callback that refreshes the screen's cart summary.
 */
package app.ui.callbacks;

import android.view.View;

import app.cart.CartManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.ProductDetailActivity;
import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class ProductDetailClickListener implements View.OnClickListener {
  public final ProductDetailActivity activity;

  public final Product product;

  public final int quantity;


  @Override
  public final void onClick(View view) {
    // Refreshes the product screen once the item was added
    final class RefreshAction extends Lambda<Unit> implements Function0<Unit> {
      RefreshAction() {
        super(0);
      }

      @Override
      public Unit invoke() {
        activity.refreshCartSummary();
        return Unit.INSTANCE;
      }
    }
    // shownProduct() is read when the click happens, not at construction. RefreshAction, a local
    // no-argument callback, is how the cart manager calls refreshCartSummary.
    CartManager.Companion.getInstance().addItem(activity.shownProduct(), activity, activity.orderOrigin, quantity, new RefreshAction());
  }


  public ProductDetailClickListener(ProductDetailActivity productDetailActivity, Product product, int quantity) {
    super();
    activity = productDetailActivity;
    this.product = product;
    this.quantity = quantity;
  }
}
