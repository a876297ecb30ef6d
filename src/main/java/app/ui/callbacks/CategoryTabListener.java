/*
 * Reacts to tab selection on the products screen by mapping the tab's position to a subcategory in
 * the activity's allowedSubcategories list. The chosen id is compared with the shared static
 * MixCache.marketId. Only when it differs does the code update that field, clear
 * MixCache.cachedData, switch the activity's subcategory and reload the product list. Reselecting
 * or unselecting a tab does nothing.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.catalog.MixCache;
import caltanor.fgl.com.caltanor.activities.ProductsActivity;
import caltanor.fgl.com.caltanor.model.Category;

public final class CategoryTabListener implements TabLayout.OnTabSelectedListener {
   public final ProductsActivity activity;

   @Override
   public void onTabReselected(TabLayout.Tab tab) {
   }

   @Override
   public void onTabUnselected(TabLayout.Tab tab) {
   }

   @Override
   public void onTabSelected(TabLayout.Tab tab) {
      // A null tab is ignored, leaving the cache and the product list untouched.
      if (tab != null) {
         List<Category> subcategories = this.activity.allowedSubcategories;
         Category category;
         Integer subcategoryId;
         // A null list or a null entry yields a null id, which still counts as a change if a
         // non-null id was stored before.
         if (subcategories != null && (category = subcategories.get(tab.getPosition())) != null) {
            subcategoryId = category.getId();
         } else {
            subcategoryId = null;
         }

         MixCache cache = MixCache.instance;
         // Reload only when a different subcategory gets selected
         if (!Intrinsics.areEqual(subcategoryId, MixCache.marketId)) {
            MixCache.marketId = subcategoryId;
            MixCache.cachedData = null;
            // With a null id the lookup uses 0. If the lookup finds nothing, the activity keeps
            // its current subcategory, but products are still reset and reloaded.
            Category subcategory = this.activity.category.getSubcategoryById(subcategoryId != null ? subcategoryId.intValue() : 0);
            if (subcategory != null) {
               this.activity.setSubcategory(subcategory);
            }

            // Reset comes before load, and both run only when the id actually changed.
            this.activity.resetProducts();
            this.activity.loadProducts();
         }
      }
   }

   public CategoryTabListener(ProductsActivity activity) {
      this.activity = activity;
   }
}
