/*
 * Turns a category tab selection on the products screen into a product filter. The selected tab
 * picks a subcategory of the current market, its id is stored in the shared MixCache.filterId, and
 * the products are reloaded. Only selection does anything; reselecting or leaving a tab does
 * nothing.
 */
package app.ui.callbacks;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.catalog.MixCache;
import kotlin.jvm.internal.Intrinsics;
import caltanor.fgl.com.caltanor.activities.ProductsActivity;
import caltanor.fgl.com.caltanor.model.Category;

public final class ProductsTabListener implements TabLayout.OnTabSelectedListener {

    public final ProductsActivity activity;

    public ProductsTabListener(ProductsActivity productsActivity) {
        this.activity = productsActivity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // This stays null for the first tab, and also when the market, its subcategory list or the
        // chosen entry is missing. A null id clears the filter.
        Integer id = null;
        if (tab != null) {
            // The first tab shows all products, so the others are shifted by one.
            int index = tab.getPosition() - 1;
            if (index >= 0) {
                Integer valueOf = MixCache.marketId;
                // A missing market id is looked up as 0.
                Category selectedMarket = this.activity.category.getSubcategoryById(valueOf != null ? valueOf.intValue() : 0);
                if (selectedMarket != null) {
                    List<Category> subcategories = selectedMarket.getSubcategories();
                    if (subcategories != null) {
                        // For example, tab 3 reads the subcategory at index 2.
                        Category selectedCategory = subcategories.get(index);
                        if (selectedCategory != null) {
                            id = selectedCategory.getId();
                        }
                    }
                }
                if (!Intrinsics.areEqual(id, MixCache.filterId)) {
                    MixCache.filterId = id;
                }
            } else {
                MixCache.filterId = id;
            }
            // A null tab skips the reload, so the filter and the list stay as they were.
            this.activity.loadProducts();
        }
    }
}
