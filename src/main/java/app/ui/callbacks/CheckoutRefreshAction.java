package app.ui.callbacks;

import caltanor.fgl.com.caltanor.activities.OrderEditingCheckoutActivity;

public final class CheckoutRefreshAction extends o0.r.c.j implements o0.r.b.a<o0.m> {
    public final CheckoutHandle holder;

    public CheckoutRefreshAction(CheckoutHandle checkoutHandle) {
        super(0);
        this.holder = checkoutHandle;
    }

    @Override
    public Object invoke() {
        OrderEditingCheckoutActivity.refreshScreen(this.holder.this$0);
        return o0.m.a;
    }
}
