/*
 * One-argument callback that adds the product it receives to the cart through
 * ProductsActivity.addProductToCart on the held activity.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.ProductsActivity;
import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class ProductSelectedHandler extends Lambda<Unit> implements Function1<Product, Unit> {
  public final ProductsActivity activity;


  @Override
  public Unit invoke(Product product) {
    // The static helper takes the activity explicitly as its first argument.
    ProductsActivity.addProductToCart(activity, product);
    return Unit.INSTANCE;
  }


  public ProductSelectedHandler(ProductsActivity productsActivity) {
    super(1);
    activity = productsActivity;
  }
}
