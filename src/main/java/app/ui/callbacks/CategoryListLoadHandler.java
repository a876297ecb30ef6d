/*
 * Handles the result of a category load for ProductsActivity. The progress dialog is dismissed
 * first. A non-empty list is then cached in MixCache.categories, after which the activity loads
 * products and then builds its side menu.
 */
package app.ui.callbacks;

import java.util.List;

import app.catalog.MixCache;
import app.util.CommonUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.ProductsActivity;
import caltanor.fgl.com.caltanor.model.Category;

/**
 * Stores the loaded categories, then loads products and builds the side menu.
 */
public final class CategoryListLoadHandler extends Lambda<Unit> implements Function2<List<? extends Category>, String, Unit> {
    public final ProductsActivity activity;

    @Override
    public Unit invoke(List<? extends Category> list, String error) {
        List loadedCategories = list;
        String errorMessage = error;
        CommonUtilsKt.dismissProgressDialog();
        // An error, a null list or an empty list ends here with no message, and leaves
        // MixCache.categories and the screen unchanged.
        if (errorMessage != null || loadedCategories == null || loadedCategories.isEmpty()) {
            return Unit.INSTANCE;
        }
        MixCache.categories = loadedCategories;
        activity.loadProducts();
        activity.buildSideMenu();
        return Unit.INSTANCE;
    }

    public CategoryListLoadHandler(ProductsActivity productsActivity) {
        super(2);
        this.activity = productsActivity;
    }
}
