/*
 * Runs when the user confirms adding a product while an order is being edited. It adds one unit of
 * the product to the shared CartManager, tagged with the SEARCHING origin. It also passes a
 * callback that, when invoked, redraws the order-editing checkout screen.
 */
package app.ui.callbacks;

import app.cart.CartManager;
import app.catalog.ConfirmCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.OrderEditingCheckoutActivity;
import caltanor.fgl.com.caltanor.enums.OrderItemOrigin;
import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class OrderAddProductCallback implements ConfirmCallback {
    public final OrderEditingCheckoutActivity activity;
    public final Product product;

    @Override
    public final void onConfirm() {
        // CartManager is a singleton, so the item goes into the same cart whose total
        // OrderTotalsUpdater reads.
        CartManager instance = CartManager.Companion.getInstance();
        Product product2 = product;
        OrderEditingCheckoutActivity orderEditingCheckoutActivity = activity;
        OrderItemOrigin orderItemOrigin = OrderItemOrigin.SEARCHING;
        // A local class, so that invoke can reach this callback's activity through
        // OrderAddProductCallback.this.
        final class RefreshCheckoutCallback extends Lambda<Unit> implements Function0<Unit> {
            RefreshCheckoutCallback() {
                super(0);
            }

            @Override
            public Unit invoke() {
                // Called through the static refreshScreen entry point, which takes the activity as
                // its argument.
                OrderEditingCheckoutActivity.refreshScreen(OrderAddProductCallback.this.activity);
                return Unit.INSTANCE;
            }
        }
        // Mask 8: the amount argument takes its default value
        instance.addItem(product2, orderEditingCheckoutActivity, orderItemOrigin, 1, new RefreshCheckoutCallback());
    }

    public OrderAddProductCallback(OrderEditingCheckoutActivity orderEditingCheckoutActivity, Product product2) {
        activity = orderEditingCheckoutActivity;
        product = product2;
    }
}
