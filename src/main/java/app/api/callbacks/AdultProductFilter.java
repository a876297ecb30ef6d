/*
 * Post-processes a message for the cart screen. When adult restriction is on, it finds every cart
 * product whose category matches an adult-restricted subcategory in MixCache.categories. It
 * removes those products from both MixCache and the CartManager cart. It then puts one age warning
 * per removed product, built by AgeRestrictedWarningMapper, in front of the incoming message and
 * hands the merged text to callback. When restriction is off, the incoming message goes to
 * callback unchanged.
 */
package app.api.callbacks;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.catalog.MixCache;
import app.cart.CartManager;

import caltanor.fgl.com.caltanor.activities.CartActivity;
import caltanor.fgl.com.caltanor.model.Category;
import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class AdultProductFilter extends Lambda<Unit> implements Function1<String, Unit> {
  public AdultProductFilter(boolean z, CartActivity cartActivity, Function1 lVar) {
    super(1);
    this.restrictAdult = z;
    this.activity = cartActivity;
    this.callback = lVar;
  }

  @Override
  public Unit invoke(String object) {
    String string = (String) object;
    
    if (this.restrictAdult) {
      CartManager.Companion companion = CartManager.Companion;
      List<Product> arrayList2 = companion.getInstance().getProducts();
      
      ArrayList<Product> products = new ArrayList<>();
      
      // collect the cart products whose subcategory is flagged as adult-restricted
      Iterator iterator = arrayList2.iterator();
      // A product is flagged when some top-level category has a subcategory whose id equals
      // product.getCategoryId() and whose getAdultRestricted() is exactly Boolean.TRUE. A null
      // flag counts as not restricted.
      while (true) {
        if (!iterator.hasNext()) {
          break;
        }
        Object next = iterator.next();
        Product product = (Product) next;
        MixCache mixCache = MixCache.instance;
        Iterator iterator2 = MixCache.categories.iterator();
        Object next3 = null;
        while (true) {
          // Reset for each top-level category, so the result for one category never carries into
          // the check of the next.
          Object next2 = null;
          if (!iterator2.hasNext()) {
            break;
          }
          Object candidate = iterator2.next();
          
          Iterable<Category> iterable = ((Category) candidate).getSubcategories();
          // Categories with no subcategory list are skipped rather than failing the scan.
          if (iterable != null) {
            Iterator iterator3 = iterable.iterator();
            while (true) {
              if (iterator3.hasNext()) {
                Object next4 = iterator3.next();
                Category category = (Category) next4;
                if (category.getId() == product.getCategoryId() &&
                    Intrinsics.areEqual(category.getAdultRestricted(), Boolean.TRUE)) {
                  next2 = next4;
                  // The first matching subcategory is enough; the remaining ones are not checked.
                  break;
                }
              } else {
                break;
              }
            }
          }
          Category category2 = (Category) next2;
          if (category2 != null) {
            next3 = candidate;
            break;
          }
        }
        if (next3 != null) {
          products.add(product);
        }
      }
      // Removal waits until the scan has finished. Each flagged product is then dropped from both
      // MixCache and the CartManager cart.
      for (Product product1 : products) {
        MixCache.instance.removeProduct(product1);
        CartManager.Companion.getInstance().removeItem(product1);
      }

      // A limit of -1 means no truncation. With no flagged products this yields an empty string.
      String valueOf = CollectionsKt.joinToString(products, ",", "", "", -1, "...", new AgeRestrictedWarningMapper(this));
      
      Iterable<String> iterable2 = CollectionsKt.listOf(new String[]{valueOf, string});
      ArrayList arrayList3 = new ArrayList();

      // Null or empty parts are dropped so no stray comma appears. For example, warnings "W1,W2"
      // with message "Stock changed" give "W1,W2,Stock changed", while no warnings and a null
      // message give an empty string.
      for (Object next5 : iterable2) {
        String str = (String) next5;
        if ((str != null ? str : "").length() > 0) {
          arrayList3.add(next5);
        }
      }
      String str2 = CollectionsKt.joinToString(arrayList3, ",", "", "", -1, "...", null);
      // An empty merge is reported to callback as null, not as an empty string.
      if (str2.length() == 0) {
        this.callback.invoke(null);
      } else {
        this.callback.invoke(str2);
      }
    } else {
      this.callback.invoke(string);
    }
    return Unit.INSTANCE;
  }

  /**
   * Set at construction; false turns invoke into a plain pass-through of the incoming string.
   */
  public final boolean restrictAdult;

  public final CartActivity activity;

  /**
   * Receives the merged message, or null when nothing non-empty remains.
   */
  public final Function1 callback;
}
