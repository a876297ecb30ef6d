/*
 * Redraws the order editing checkout screen by calling OrderEditingCheckoutActivity.refreshScreen
 * on the activity the action was built with.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.OrderEditingCheckoutActivity;

public final class OrderEditingRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final OrderEditingCheckoutActivity parent;

    @Override
    public final Unit invoke() {
        // The call is static and takes the stored activity, so the action can be handed out and
        // run later without any other state.
        OrderEditingCheckoutActivity.refreshScreen(this.parent);
        return Unit.INSTANCE;
    }

    public OrderEditingRefreshAction(OrderEditingCheckoutActivity orderEditingHolder) {
        super(0);
        this.parent = orderEditingHolder;
    }
}
