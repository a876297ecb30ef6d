/*
 * Kotlin function applied to an OrderDescription, acting through the OrdersActivity held by an
 * OrdersLoadedHandler. Variants 0 and 1 build explicit Intents that carry order data and start
 * them from that activity. Variant 2 posts a JSON body containing the order id through the shared
 * OAuth request helpers and hands the outcome to an OrderChatResultHandler.
 */
package unnamed;

import com.github.kittinunf.fuel.core.Method;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import app.api.callbacks.IntFlowAction;
import app.ui.callbacks.OrderChatResultHandler;
import app.ui.callbacks.OrdersLoadedHandler;
import app.util.CommonUtilsKt;

import java.util.Map;
import java.util.Objects;

import caltanor.fgl.com.caltanor.activities.AvaliacaoActivity;
import caltanor.fgl.com.caltanor.activities.OrderDescriptionDetailActivity;
import caltanor.fgl.com.caltanor.activities.OrdersActivity;
import caltanor.fgl.com.caltanor.model.OrderDescription;

import org.json.JSONObject;

public final class OrderDescriptionHandler extends Lambda<Unit> implements Function1<OrderDescription, Unit> {
    /**
     * Any value other than 0, 1 or 2 makes invoke throw a NullPointerException.
     */
    public final int variant;
    /**
     * Must be an OrdersLoadedHandler, whose activity both builds and starts each Intent.
     */
    public final Object target;

    public OrderDescriptionHandler(int i, Object obj) {
        super(1);
        this.variant = i;
        this.target = obj;
    }

    // Variant 0 opens the rating screen, 1 the order details, 2 creates a chat for the order.
    @Override
    public final Unit invoke(OrderDescription obj) {
        int i = this.variant;
        if (i == 0) {
            OrderDescription description = (OrderDescription) obj;
            Intrinsics.checkNotNullParameter(description, "it");
            Intent intent2 = new Intent(((OrdersLoadedHandler) this.target).activity, AvaliacaoActivity.class);
            intent2.putExtra("from_pedidos", true);
            intent2.putExtra("orderNumber", description.getNumber());
            // marketId is sent as a String, so market 7 becomes "7", while orderNumber keeps
            // whatever type getNumber returns.
            intent2.putExtra("marketId", String.valueOf(description.getMarketId()));
            ((OrdersLoadedHandler) this.target).activity.startActivity(intent2);
            return Unit.INSTANCE;
        } else if (i == 1) {
            OrderDescription description = (OrderDescription) obj;
            Intrinsics.checkNotNullParameter(description, "it");
            Intent intent3 = new Intent(((OrdersLoadedHandler) this.target).activity,
                    OrderDescriptionDetailActivity.class);
            // The whole OrderDescription travels as a single extra rather than as individual
            // fields.
            intent3.putExtra("order_description", description);
            ((OrdersLoadedHandler) this.target).activity.startActivity(intent3);
            return Unit.INSTANCE;
        } else if (i == 2) {
            OrderDescription description = (OrderDescription) obj;
            Intrinsics.checkNotNullParameter(description, "it");
            OrdersActivity ordersActivity = ((OrdersLoadedHandler) this.target).activity;
            int chatFlag = OrdersActivity.REQUEST_ORDER_CHAT_FLAG;
            // A null activity throws here before any request is built.
            Objects.requireNonNull(ordersActivity);
            int id = description.getId();
            OrderChatResultHandler callBack = new OrderChatResultHandler(ordersActivity, description);
            Intrinsics.checkNotNullParameter(callBack, "callBack");
            // Boxed so the map holds an Integer; for id 42 the body becomes {"order_id":42}.
            Integer orderId = id;
            Map map = MapsKt.mapOf(new Pair<>("order_id", orderId));
            String body = new JSONObject(map).toString();
            Intrinsics.checkNotNullExpressionValue(body, "JSONObject(parameters).toString()");
            // invoke inspects no result: the built POST request and the callback wrapped in
            // IntFlowAction are handed to handleBearerRefreshJson.
            CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://chat-api.example/mapp/v2/chats/create_order_chat",
                    Method.POST, body, null, 4), new IntFlowAction(callBack));
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
