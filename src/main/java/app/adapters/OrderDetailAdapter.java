/*
 * Shows the lines of an order, with no click handling. Each row gets the item's description,
 * formatted total price, current amount and image. It also picks which of three status labels to
 * show. Out of stock hides the other two. Otherwise, the added-by-market label follows its flag,
 * and the original-amount label appears only when the amount changed.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.OrderDescriptionItem;
import caltanor.fgl.com.vasconcelos.R;

/**
 * A simple [RecyclerView.Adapter] subclass.
 */
public final class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.OrderDetailViewHolder> {
    /**
     * Held by reference, and read on every getItemCount and bind.
     */
    public final List<OrderDescriptionItem> items;

    @Override
    public OrderDetailAdapter.OrderDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_detail_recycler_item, viewGroup, false);

        // The nested holder only keeps the root view; each bind looks its children up again with
        // findViewById.
        return new OrderDetailAdapter.OrderDetailViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class OrderDetailViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        public OrderDetailViewHolder(View customView) {
            super(customView);

            this.view = customView;
        }
    }

    @Override
    public void onBindViewHolder(OrderDetailViewHolder viewHolder, int i) {
        OrderDescriptionItem orderDescriptionItem = items.get(i);

        TextView textView = (TextView) viewHolder.view.findViewById(R.id.descriptionTextView);

        textView.setText(orderDescriptionItem.getDescription());
        // The same local is reused for several different views through this method, so each
        // reference points to whichever view was looked up last.
        textView = (TextView) viewHolder.view.findViewById(R.id.totalPriceTextView);
        textView.setText(CommonUtilsKt.formatCurrency(Double.valueOf(orderDescriptionItem.getTotalPrice())));
        TextView textView2 = (TextView) viewHolder.view.findViewById(R.id.currentAmountTextView);
        // The amount uses the comma-decimal formatter, not the currency one used for the total
        // price.
        textView2.setText(CommonUtilsKt.toCommaDecimalString(orderDescriptionItem.getAmount()));

        // The image request is built on the application context from CaltanorApplication rather
        // than the row's context, and shows the no_photo drawable while the image loads.
        CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;

        ((RequestBuilder) Glide.with(CaltanorApplication.Accessors.getAppContext()).load(orderDescriptionItem.getImage()).placeholder(R.drawable.no_photo)).into((ImageView) viewHolder.view.findViewById(R.id.imageView));

        // An out-of-stock item shows only the out-of-stock label, hiding the original-amount and
        // added-by-market labels.
        if (orderDescriptionItem.getOutOfStock()) {
            textView2 = (TextView) viewHolder.view.findViewById(R.id.outOfStockTextView);
            textView2.setVisibility(View.VISIBLE);
            textView2 = (TextView) viewHolder.view.findViewById(R.id.originalAmountTextView);
            textView2.setVisibility(View.GONE);
            textView = (TextView) viewHolder.view.findViewById(R.id.addedByMarketTextView);
            textView.setVisibility(View.GONE);
        } else {
            // Each of the three labels gets its visibility set in both branches, so recycled rows
            // do not keep stale labels.
            textView2 = (TextView) viewHolder.view.findViewById(R.id.outOfStockTextView);
            textView2.setVisibility(View.GONE);
            textView = (TextView) viewHolder.view.findViewById(R.id.addedByMarketTextView);
            textView.setVisibility(orderDescriptionItem.getAddedByMarket() ? View.VISIBLE : View.GONE);
            textView = (TextView) viewHolder.view.findViewById(R.id.originalAmountTextView);
            int visibility;
            // Example: amount 2 with original amount 3 shows the original_amount string filled
            // with the comma-decimal form of 3; equal amounts hide the label.
            if (orderDescriptionItem.getOriginalAmount() != orderDescriptionItem.getAmount()) {
                TextView originalAmountTextView = (TextView) viewHolder.view.findViewById(R.id.originalAmountTextView);
                originalAmountTextView.setText(
                        viewHolder.view.getContext().getString(R.string.original_amount, CommonUtilsKt.toCommaDecimalString(orderDescriptionItem.getOriginalAmount())));
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            textView.setVisibility(visibility);
        }
    }

    /**
     * Stores the given list itself, so later changes to it are seen by the adapter.
     */
    public OrderDetailAdapter(List<OrderDescriptionItem> produtoPedidoList) {
        this.items = produtoPedidoList;
    }
}
