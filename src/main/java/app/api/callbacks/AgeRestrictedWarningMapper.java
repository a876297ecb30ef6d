/*
 * Turns one flagged Product into its warning text. It formats the
 * age_18_restricted_product_warning string resource with the product description, using the
 * CartActivity held by the owning AdultProductFilter.
 */
package app.api.callbacks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.vasconcelos.R;

public final class AgeRestrictedWarningMapper extends Lambda<CharSequence> implements Function1<Product, CharSequence> {
  public AgeRestrictedWarningMapper(AdultProductFilter adultProductFilter) {
    super(1);
    this.activity = adultProductFilter;
  }

  @Override
  public CharSequence invoke(Product object) {
    Product product = (Product) object;
    
    Intrinsics.checkNotNullParameter(product, "product");
    String string = this.activity.activity.getString(R.string.age_18_restricted_product_warning, product.getDescription());
    Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.str…ing, product.description)");
    return string;
  }

  /**
   * Although named activity, this holds the filter; the Android context is reached through the
   * filter's own activity field.
   */
  public final AdultProductFilter activity;
}
