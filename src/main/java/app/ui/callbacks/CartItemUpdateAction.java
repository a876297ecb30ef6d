package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.CartActivity;

/**
 * Runs after an item option was picked in the cart: the rows and the fee line are drawn again, so
 * the row shows the new option.
 */
public final class CartItemUpdateAction extends Lambda<Unit> implements Function0<Unit> {
    public final CartActivity activity;

    public CartItemUpdateAction(CartActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.refreshCart();
        activity.updateTaxText();
        return Unit.INSTANCE;
    }
}
