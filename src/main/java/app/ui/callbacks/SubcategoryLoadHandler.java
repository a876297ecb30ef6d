/*
 * Handles a subcategory load for ProductsActivity. The list is set on the activity's current
 * category. The first subcategory's id becomes MixCache.marketId and filterId is cleared. Then the
 * age restriction is checked before products load.
 */
package app.ui.callbacks;

import kotlin.collections.CollectionsKt;

import java.util.List;

import app.catalog.MixCache;
import app.util.CommonUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.ProductsActivity;
import caltanor.fgl.com.caltanor.model.Category;

/**
 * Stores the loaded subcategories and selects the first one.
 */
public final class SubcategoryLoadHandler extends Lambda<Unit> implements Function2<List<? extends Category>, String, Unit> {
    public final ProductsActivity activity;

    @Override
    public Unit invoke(List<? extends Category> list, String error) {
        List subcategories = list;
        CommonUtilsKt.dismissProgressDialog();
        // The list is set as given, null included, and then read back through the getter.
        activity.category.setSubcategories(subcategories);
        MixCache mixCache = MixCache.instance;
        List<Category> currentSubcategories = activity.category.getSubcategories();
        Category category;
        // A null or empty list has no first element, so marketId becomes null. For subcategories
        // with ids 3 and 5, it becomes 3.
        if (currentSubcategories == null || (category = CollectionsKt.firstOrNull(currentSubcategories)) == null) {
            category = null;
        }
        MixCache.marketId = category != null ? category.getId() : null;
        // Both MixCache fields are set before checkAgeRestriction and loadProducts run.
        MixCache.filterId = null;
        activity.checkAgeRestriction();
        activity.loadProducts();
        return Unit.INSTANCE;
    }

    public SubcategoryLoadHandler(ProductsActivity productsActivity) {
        super(2);
        this.activity = productsActivity;
    }
}
