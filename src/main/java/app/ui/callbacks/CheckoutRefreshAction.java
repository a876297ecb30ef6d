/*
 * Wraps a refresh of the order-editing checkout screen as a no-argument Kotlin function, so code
 * that takes a Function0 can trigger it.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.OrderEditingCheckoutActivity;

public final class CheckoutRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final OrderEditingCheckoutActivity holder;

    public CheckoutRefreshAction(OrderEditingCheckoutActivity checkoutHandle) {
        // Arity 0 matches Function0.
        super(0);
        this.holder = checkoutHandle;
    }

    @Override
    public Unit invoke() {
        OrderEditingCheckoutActivity.refreshScreen(this.holder);
        return Unit.INSTANCE;
    }
}
