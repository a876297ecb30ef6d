/*
 * Lists the bags a customer can choose for the cart, one radio-button row each, priced by how many
 * bags the current cart needs. The selected bag is not kept in the adapter but in the Order
 * singleton, so each bind reads it from there and compares ids. Each row's click goes to a
 * CustomBagClickListener, which updates Order and then calls the onBagSelected callback held by
 * the view holder.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.cart.CartManager;
import app.util.CommonUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.CustomBag;
import caltanor.fgl.com.caltanor.singletons.Order;
import caltanor.fgl.com.vasconcelos.R;

public final class CustomBagAdapter extends RecyclerView.Adapter {
    public final List<CustomBag> customBags;
    public final Function1<CustomBag, Unit> onBagSelected;

    @Override
    public int getItemCount() {
        return this.customBags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.checkbox_recyclerview_item, viewGroup, false);
        return new CustomBagViewHolder(view, this.onBagSelected);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CustomBagViewHolder customBagViewHolder = (CustomBagViewHolder) holder;
        CustomBag customBag = this.customBags.get(i);
        // The bag count comes from the CartManager item total over this bag's capacity, rounded up
        // by Math.ceil; for example, 10 items with a capacity of 5 gives 2 bags.
        double ceil = Math.ceil(CartManager.Companion.getInstance().getTotalItemCount() / customBag.getItemsCapacity());
        // The row price is the unit value times the bag count; for example, a value of 0.5 and 2
        // bags gives 1.0.
        double value = customBag.getValue() * ceil;
        View view = customBagViewHolder.customView;
        TextView textView = (TextView) view.findViewById(R.id.titleTextView);
        StringBuilder title = new StringBuilder();
        title.append(customBag.getName());
        title.append(" - ");
        title.append(CommonUtilsKt.formatCurrency(Double.valueOf(value)));
        textView.setText(title.toString());
        View view2 = customBagViewHolder.customView;
        TextView descriptionTextView = (TextView) view2.findViewById(R.id.descriptionTextView);
        StringBuilder description = new StringBuilder();
        // The count is cast to int so the description shows a whole number, such as "2 unidades
        // de", instead of "2.0".
        description.append((int) ceil);
        description.append(" unidades de ");
        description.append(CommonUtilsKt.formatCurrency(Double.valueOf(customBag.getValue())));
        description.append(" cada");
        descriptionTextView.setText(description.toString());
        View view3 = customBagViewHolder.customView;
        RadioButton radioButton = (AppCompatRadioButton) view3.findViewById(R.id.radioButton);
        int id = customBag.getId();
        // The checked state is set on every bind, both true and false, because rows are reused and
        // would otherwise keep the state of an earlier bag.
        CustomBag selectedBag = Order.Companion.getInstance().getCustomBag();
        radioButton.setChecked(selectedBag != null && id == selectedBag.getId());
        ((AppCompatRadioButton) customBagViewHolder.customView.findViewById(R.id.radioButton)).setOnClickListener(new CustomBagClickListener(customBagViewHolder, customBag));
    }

    /**
     * The wildcard parameter accepts a callback over any supertype of CustomBag; the stored type
     * is only used to invoke it with a CustomBag.
     */
    public CustomBagAdapter(List<CustomBag> list, Function1<? super CustomBag, Unit> onBagSelected) {
        this.customBags = list;
        this.onBagSelected = (Function1<CustomBag, Unit>) onBagSelected;
    }
}
