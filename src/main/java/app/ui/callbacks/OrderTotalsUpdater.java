/*
 * Refreshes the order-editing checkout screen. When CartManager holds an order being edited, it
 * shows that order's stored total next to a recomputed new total and gives the new total a spoken
 * description. In every case it then tells the cart list adapter to rebind its rows.
 */
package app.ui.callbacks;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import app.cart.CartManager;
import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.activities.OrderEditingCheckoutActivity;
import caltanor.fgl.com.caltanor.model.OrderDescription;
import caltanor.fgl.com.vasconcelos.R;

public final class OrderTotalsUpdater implements Runnable {
    public final OrderEditingCheckoutActivity activity;

    @Override
    public final void run() {
        OrderDescription orderDescription = CartManager.editingOrder;
        // With no order being edited, both totals keep their old text and only the list is
        // refreshed.
        if (orderDescription != null) {
            // New total: cart items plus the order's fees, minus its discounts
            double totalPrice = CartManager.Companion.getInstance().getTotalPrice() + orderDescription.getDeliveryTax();
            // The names hold running sums, not single fees. For example, cart 50.00 plus delivery
            // 5.00 gives 55.00, plus service 2.00 gives 57.00, plus bags 1.00 minus discounts 3.00
            // gives 55.00.
            double serviceTax = totalPrice + orderDescription.getServiceTax();
            double customBagValueTotal = (serviceTax + orderDescription.getCustomBagValueTotal()) - orderDescription.getTotalDiscounts();
            TextView textView = (TextView) activity._$_findCachedViewById(R.id.oldTotalTextView);
            // The old total is read from the order as stored, not from the cart, so the two labels
            // can be compared.
            textView.setText(CommonUtilsKt.formatCurrency(Double.valueOf(orderDescription.getTotalPrice())));
            TextView textView2 = (TextView) activity._$_findCachedViewById(R.id.newTotalTextView);
            textView2.setText(CommonUtilsKt.formatCurrency(Double.valueOf(customBagValueTotal)));
            TextView textView3 = (TextView) activity._$_findCachedViewById(R.id.newTotalTextView);
            String string = activity.getResources().getString(R.string.acessibilidadeCarrinhoTotal);
            // The formatted new total fills the single placeholder of the accessibility string.
            String format = String.format(string, Arrays.copyOf(new Object[]{CommonUtilsKt.formatCurrency(Double.valueOf(customBagValueTotal))}, 1));
            textView3.setContentDescription(format);
        }
        RecyclerView recyclerView = (RecyclerView) activity._$_findCachedViewById(R.id.cartRecyclerView);
        RecyclerView.Adapter adapter2 = recyclerView.getAdapter();
        // With no adapter set yet, there are no rows to rebind.
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    public OrderTotalsUpdater(OrderEditingCheckoutActivity orderEditingCheckoutActivity) {
        activity = orderEditingCheckoutActivity;
    }
}
