/*
 * Zero-argument callback that makes the products screen redraw its cart button, for code that
 * accepts a Kotlin Function0.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.ProductsActivity;

public final class ProductsRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final ProductsActivity activity;

    public ProductsRefreshAction(ProductsActivity activity) {
        // Arity 0 matches invoke taking no arguments.
        super(0);
        this.activity = activity;
    }

    @Override public Unit invoke() {
        activity.updateCartButton();
        return Unit.INSTANCE;
    }
}
