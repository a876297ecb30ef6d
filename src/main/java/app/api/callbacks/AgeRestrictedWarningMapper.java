package app.api.callbacks;

import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Turns each removed product into one warning built from age_18_restricted_product_warning and its
 * description. AdultProductFilter combines these.
 */
public final class AgeRestrictedWarningMapper extends o0.r.c.j implements o0.r.b.l<Product, CharSequence> {
  public AgeRestrictedWarningMapper(AdultProductFilter adultProductFilter) {
    super(1);
    this.activity = adultProductFilter;
  }

  @Override
  public Object d(Object object) {
    Product product = (Product) object;
    
    o0.r.c.i.e(product, "product");
    String string = this.activity.activity.getString(R.string.age_18_restricted_product_warning, product.getDescription());
    o0.r.c.i.d(string, "activity.getString(R.str…ing, product.description)");
    return string;
  }

  public final AdultProductFilter activity;
}
