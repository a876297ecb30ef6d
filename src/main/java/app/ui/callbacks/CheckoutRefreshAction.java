package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.OrderEditingCheckoutActivity;

public final class CheckoutRefreshAction extends Lambda implements Function0<Unit> {
    public final CheckoutHandle holder;

    public CheckoutRefreshAction(CheckoutHandle checkoutHandle) {
        super(0);
        this.holder = checkoutHandle;
    }

    @Override
    public Object invoke() {
        OrderEditingCheckoutActivity.refreshScreen(this.holder.this$0);
        return Unit.INSTANCE;
    }
}
