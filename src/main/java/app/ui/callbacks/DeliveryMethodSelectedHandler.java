package app.ui.callbacks;

import app.checkout.notice.DeliveryMethodsDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.AddressActivity;
import caltanor.fgl.com.caltanor.model.DeliveryMethod;
import caltanor.fgl.com.caltanor.singletons.Order;

/**
 * Handler para quando um método de entrega é selecionado.
 * Define o método no pedido e decide a tela de endereço para onde irá o usuário.
 */
public final class DeliveryMethodSelectedHandler extends Lambda<Unit> implements Function2<DeliveryMethod, DeliveryMethodsDialog, Unit> {
    public final AddressActivity owner;

    /**
     * @param owner a activity atual
     */
    public DeliveryMethodSelectedHandler(AddressActivity owner) {
        super(2);
        this.owner = owner;
    }

    /**
     * Handles the event.
     */
    @Override
    public Unit invoke(DeliveryMethod deliveryMethod, DeliveryMethodsDialog dialog) {
        // The method is stored in the order singleton before either address screen opens.
        Order.Companion.getInstance().setDeliveryMethod(deliveryMethod);
        // Only the full-address path dismisses the dialog. The simple-address path opens its
        // screen and leaves the dialog as is.
        if (deliveryMethod.getNeedsFullAdress()) {
            dialog.dismiss();
            AddressActivity.openFullAddress(owner);
        } else {
            AddressActivity.openSimpleAddress(owner);
        }
        return Unit.INSTANCE;
    }
}
