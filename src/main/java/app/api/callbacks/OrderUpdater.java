/*
 * Success branch for an order request. It reads the nested order object and copies its totals,
 * taxes, number and id into the shared Order singleton. It then reports the saved Response's
 * status code, the order number and the id to the LoginResponseHandler's handler. A missing key or
 * wrong type throws from a JSON getter and is rethrown unchecked, so the handler is not called in
 * that case.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.model.DeliveryMethod;
import caltanor.fgl.com.caltanor.singletons.Order;

import org.json.JSONObject;

public final class OrderUpdater extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final LoginResponseHandler client;
    public final Response response;

    public OrderUpdater(LoginResponseHandler loginResponseHandler, Response response) {
        super(1);
        this.client = loginResponseHandler;
        this.response = response;
    }

    @Override
    public Unit invoke(FuelJson jsonArg) {
        try {
            FuelJson json = jsonArg;
            Intrinsics.checkNotNullParameter(json, "it");
            // Every field is read before any setter runs, so a missing order object or key throws
            // here and leaves the singleton unchanged.
            JSONObject orderJson = json.obj().getJSONObject("order");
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
            // delivery_tax is stored only when a delivery method is already set on the order;
            // otherwise it is dropped.
            DeliveryMethod deliveryMethod = singletonProvider.getInstance().getDeliveryMethod();
            if (deliveryMethod != null) {
                deliveryMethod.setTax(deliveryTax);
            }
            singletonProvider.getInstance().setOrderNumber(orderNumber);
            singletonProvider.getInstance().setId(id);
            // The last two arguments are null. For example, a 200 response with order_number A1
            // and id 7 calls handler(200, A1, 7, null, null).
            this.client.handler.invoke(this.response.getStatusCode(), orderNumber, id, null, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
