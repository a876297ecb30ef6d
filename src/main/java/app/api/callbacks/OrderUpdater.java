package app.api.callbacks;

import caltanor.fgl.com.caltanor.model.DeliveryMethod;
import caltanor.fgl.com.caltanor.singletons.Order;

import org.json.JSONObject;

/**
 * Copies order totals from the response into the Order singleton, then notifies the handler.
 */
public final class OrderUpdater extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final LoginResponseHandler client;
    public final c0.k.b.a.b.c0_2 response;

    public OrderUpdater(LoginResponseHandler loginResponseHandler, c0.k.b.a.b.c0_2 response) {
        super(1);
        this.client = loginResponseHandler;
        this.response = response;
    }

    @Override
    public o0.m d(c0.k.b.a.c.a jsonArg) {
        try {
            c0.k.b.a.c.a json = jsonArg;
            o0.r.c.i.e(json, "it");
            // Every field is read before any write, so a missing or non-numeric field throws and
            // leaves the Order singleton unchanged.
            JSONObject orderJson = json.b().getJSONObject("order");
            String orderNumber = orderJson.getString("order_number");
            double totalPrice = orderJson.getDouble("total_price");
            double totalDiscounts = orderJson.getDouble("total_discounts");
            double serviceTax = orderJson.getDouble("service_tax");
            double deliveryTax = orderJson.getDouble("delivery_tax");
            int id = orderJson.getInt("id");
            Order.SingletonProvider singletonProvider = Order.Companion;
            singletonProvider.getInstance().setTotalPrice(totalPrice);
            singletonProvider.getInstance().setTotalDiscounts(totalDiscounts);
            singletonProvider.getInstance().setServiceTax(serviceTax);
            // The delivery tax is stored only when a delivery method is already set; otherwise it
            // is dropped.
            DeliveryMethod deliveryMethod = singletonProvider.getInstance().getDeliveryMethod();
            if (deliveryMethod != null) {
                deliveryMethod.setTax(deliveryTax);
            }
            singletonProvider.getInstance().setOrderNumber(orderNumber);
            singletonProvider.getInstance().setId(id);
            // The handler gets the number and id saved above; the last two arguments are always
            // null.
            this.client.handler.e(this.response.c, orderNumber, id, null, null);
            return o0.m.a;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
