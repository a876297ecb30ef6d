/*
 * Applies the result of loading an order's items to the order detail screen. It always hides
 * activityIndicator first. On success it replaces the order's items in place, enables the edit
 * button and refreshes the items RecyclerView. On failure it shows the naoPossivelRecuperar string
 * in a short toast.
 */
package app.ui.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.api.callbacks.ToastHolder;

import java.util.List;

import caltanor.fgl.com.caltanor.activities.OrderDescriptionDetailActivity;
import caltanor.fgl.com.caltanor.model.OrderDescription;
import caltanor.fgl.com.caltanor.model.OrderDescriptionItem;
import caltanor.fgl.com.vasconcelos.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OrderItemsUpdateCallback extends Lambda<Unit>
        implements Function2<List<? extends OrderDescriptionItem>, String, Unit> {
    public final OrderDescriptionDetailActivity orderDescriptionDetailActivity;

    @Override
    public Unit invoke(List<? extends OrderDescriptionItem> data, String error) {
        LinearLayout activityIndicator =
                (LinearLayout) orderDescriptionDetailActivity._$_findCachedViewById(R.id.activityIndicator);
        // The indicator is hidden on both success and failure.
        activityIndicator.setVisibility(View.GONE);
        // Both conditions are needed, so null data with no error counts as a failure.
        if (error == null && data != null) {
            OrderDescription order = orderDescriptionDetailActivity.order;
            if (order != null) {
                // The list is emptied and refilled in place, so anything holding this list
                // reference sees the new items. Example: an order holding 3 items with 5 loaded
                // ends up with just those 5.
                List<OrderDescriptionItem> orderItems = order.getOrderItems();
                if (orderItems != null) {
                    orderItems.clear();
                }
            }
            OrderDescription currentOrder = orderDescriptionDetailActivity.order;
            if (currentOrder != null) {
                List<OrderDescriptionItem> orderItems = currentOrder.getOrderItems();
                if (orderItems != null) {
                    orderItems.addAll(data);
                }
            }
            RecyclerView itensRecyclerView =
                    (RecyclerView) orderDescriptionDetailActivity._$_findCachedViewById(R.id.itensRecyclerView);
            // If the order or its item list is null, nothing is stored, but the button is still
            // enabled and the adapter still refreshed.
            RecyclerView.Adapter<?> adapter = itensRecyclerView.getAdapter();
            // The order can be edited only once its items are known.
            orderDescriptionDetailActivity.findViewById(R.id.editOrderButton).setEnabled(true);
            if (adapter != null) {
                // The adapter is notified only after the list has been refilled.
                adapter.notifyDataSetChanged();
            }
        } else {
            Context context = orderDescriptionDetailActivity;
            Toast previousToast = ToastHolder.toast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(context, context.getString(R.string.naoPossivelRecuperar), Toast.LENGTH_SHORT);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        return Unit.INSTANCE;
    }

    public OrderItemsUpdateCallback(OrderDescriptionDetailActivity orderDescriptionDetailActivity) {
        super(2);
        this.orderDescriptionDetailActivity = orderDescriptionDetailActivity;
    }
}
