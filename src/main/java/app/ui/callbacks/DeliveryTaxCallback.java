package app.ui.callbacks;

import app.catalog.ConfirmCallback;

import caltanor.fgl.com.caltanor.activities.AddressActivity;
import caltanor.fgl.com.caltanor.model.DeliveryMethod;
import caltanor.fgl.com.caltanor.singletons.Order;

/**
 * OK on the delivery fee dialog: the estimated fee becomes the tax of the order's delivery method, and the address
 * screen goes on to the catalogue.
 */
public final class DeliveryTaxCallback implements ConfirmCallback {
    public final DeliveryFeeCallback owner;
    public final double fee;

    public DeliveryTaxCallback(DeliveryFeeCallback owner, double fee) {
        this.owner = owner;
        this.fee = fee;
    }

    @Override
    public final void onConfirm() {
        Order order = Order.Companion.getInstance();
        DeliveryMethod deliveryMethod = order.getDeliveryMethod();
        // Order.getDeliveryTax reads this tax for the cart and checkout totals.
        if (deliveryMethod != null) {
            deliveryMethod.setTax(fee);
        }
        order.save();
        AddressActivity.openSimpleAddress(owner.activity);
    }
}
