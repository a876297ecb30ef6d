/*
 * Runs when a delivery time slot is picked on the order detail screen. It shows a progress dialog
 * and posts the slot's start and end times, in ISO 8601 form, to the order's delivery schedule
 * update endpoint. The result goes through ResetResultBinderB to a DeliveryTimeUpdater built with
 * the activity and the chosen slot.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.core.Method;

import app.api.callbacks.ResetResultBinderB;
import app.util.CommonUtilsKt;

import caltanor.fgl.com.caltanor.activities.OrderDescriptionDetailActivity;
import caltanor.fgl.com.caltanor.model.OperatingTime;
import caltanor.fgl.com.caltanor.model.OrderDescription;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OperatingTimeHandler extends Lambda<Unit> implements Function1<OperatingTime, Unit> {
    public final OrderDescriptionDetailActivity orderDescriptionDetailActivity;

    @Override
    public Unit invoke(OperatingTime it) {
        OrderDescriptionDetailActivity activity = this.orderDescriptionDetailActivity;
        CommonUtilsKt.showProgressDialog(activity, "Aguarde...");
        OrderDescription order = activity.order;
        // With no order loaded, id 0 is used, which gives the path
        // orders/0/update_delivery_schedule_time.
        int orderId = order != null ? order.getId() : 0;

        // The updater gets the chosen slot as well as the activity.
        DeliveryTimeUpdater updater = new DeliveryTimeUpdater(activity, it);

        String url = "https://api.example/app/v2/orders/" + orderId + "/update_delivery_schedule_time";
        // Both times are converted with toISO8601Date before they go into the JSON body.
        String startTime = CommonUtilsKt.toISO8601Date(it.getStartTime());
        String endTime = CommonUtilsKt.toISO8601Date(it.getEndTime());
        String parameters = new JSONObject(MapsKt.mapOf(
                new Pair<>("new_deliver_start_time", startTime),
                new Pair<>("new_deliver_end_time", endTime))).toString();
        // last argument is the default-argument mask
        CommonUtilsKt.handleBearerRefreshJson(
                CommonUtilsKt.buildOAuthRequestWithDefaults(url, Method.POST, parameters, null, 4),
                new ResetResultBinderB(updater));
        return Unit.INSTANCE;
    }

    public OperatingTimeHandler(OrderDescriptionDetailActivity orderDescriptionDetailActivity) {
        super(1);
        this.orderDescriptionDetailActivity = orderDescriptionDetailActivity;
    }
}
