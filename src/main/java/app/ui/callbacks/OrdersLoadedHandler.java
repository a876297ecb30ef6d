package app.ui.callbacks;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapters.OrderAdapter;
import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.activities.OrdersActivity;
import caltanor.fgl.com.caltanor.model.OrderDescription;
import caltanor.fgl.com.vasconcelos.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import unnamed.OrderDescriptionHandler;

/**
 * Shows the customer's orders once they arrive: closes the progress dialog OrdersActivity opened,
 * then fills the orders list, or toasts the error. Each row's rate, details and chat taps go to an
 * OrderDescriptionHandler (variants 0, 1 and 2) that reaches the screen through {@link #activity}.
 */
public final class OrdersLoadedHandler extends Lambda<Unit> implements Function2<List<? extends OrderDescription>, String, Unit> {
    public final OrdersActivity activity;
    /**
     * Whether the brand offers order chat; each order still needs its own can_chat.
     */
    public final boolean chatEnabled;

    public OrdersLoadedHandler(OrdersActivity activity, boolean chatEnabled) {
        super(2);
        this.activity = activity;
        this.chatEnabled = chatEnabled;
    }

    @Override
    public Unit invoke(List<? extends OrderDescription> orders, String error) {
        CommonUtilsKt.dismissProgressDialog();
        if (error == null && orders != null) {
            RecyclerView ordersRecyclerView = (RecyclerView) activity._$_findCachedViewById(R.id.ordersRecyclerView);
            ordersRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            ordersRecyclerView.setAdapter(new OrderAdapter((List<OrderDescription>) orders,
                    new OrderDescriptionHandler(0, this), new OrderDescriptionHandler(1, this),
                    new OrderDescriptionHandler(2, this), chatEnabled));
        } else {
            Toast previousToast = ToastHolder.toast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(activity, "Ocorreram erros ao recuperar seus pedidos (" + error + ")", Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            toast.show();
        }
        return Unit.INSTANCE;
    }
}
