/*
 * Two-argument callback that opens the product detail for a clicked mix at its list position,
 * through ProductsActivity.openProductDetail.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.ProductsActivity;
import caltanor.fgl.com.caltanor.model.mixes.Mix;

public final class ProductsMixClickHandler extends Lambda<Unit> implements Function2<Mix, Integer, Unit> {
  public final ProductsActivity activity;


  @Override
  public Unit invoke(Mix product, Integer value) {
    // The boxed position is unboxed first, so a null position throws NullPointerException.
    int position = value.intValue();
    ProductsActivity.openProductDetail(activity, product, position);
    return Unit.INSTANCE;
  }

  public ProductsMixClickHandler(ProductsActivity productsActivity) {
    super(2);
    activity = productsActivity;
  }
}
