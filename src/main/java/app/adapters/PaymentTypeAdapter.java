/*
 * Lists payment types in a RecyclerView grouped under section headers, driven by one flat list of
 * PaymentTypeItem entries. getItemViewType marks entries that carry a title as headers and the
 * rest as payment rows. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it by checking the holder's class. Header entries map their title key to display text. Row
 * entries show the type's image, name and optional maximum order value, and route clicks to the
 * callback held by the row's PaymentTypeViewHolder.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtilsKt;

import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.PaymentType;
import caltanor.fgl.com.vasconcelos.R;

public final class PaymentTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<PaymentTypeItem> paymentTypeItems;
    public final Function1<PaymentType, Unit> onPaymentTypeClick;
    /**
     * View type codes are 1 for headers and 2 for payment rows; onCreateViewHolder treats any code
     * other than headerViewType as a row.
     */
    public final int headerViewType;
    public final int itemViewType;

    public PaymentTypeAdapter(List<PaymentTypeItem> paymentTypeItems, Function1<? super PaymentType, Unit> onPaymentTypeClick) {
        this.paymentTypeItems = paymentTypeItems;
        this.onPaymentTypeClick = (Function1<PaymentType, Unit>) onPaymentTypeClick;
        this.headerViewType = 1;
        this.itemViewType = 2;
    }

    // Defaults-mask variant: the click callback is never kept.
    public PaymentTypeAdapter(List paymentTypeItems, Function1 onPaymentTypeClick, int defaultsMask) {
        int clickDefaultBit = defaultsMask & 2;
        this.paymentTypeItems = paymentTypeItems;
        this.onPaymentTypeClick = null;
        this.headerViewType = 1;
        this.itemViewType = 2;
    }

    @Override
    public int getItemCount() {
        return paymentTypeItems.size();
    }

    // Items with a title are section headers.
    @Override
    public int getItemViewType(int i) {
        return (paymentTypeItems.get(i).title != null) ? headerViewType : itemViewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == headerViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_type_recycler_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_type_recycler_item, parent, false);
            // The callback is passed to each row holder, where PaymentTypeClickListener reads it
            // at click time.
            return new PaymentTypeViewHolder(view, onPaymentTypeClick);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        PaymentTypeItem paymentTypeItem = paymentTypeItems.get(i);
        String str;
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            String str2 = paymentTypeItem.title;
            // Maps the section key to its header text; unknown keys become "Vale".
            if (str2 != null) {
                // The string's hash picks a branch and equals confirms it, so a title that merely
                // shares a hash with a known key still falls through to the default. For example,
                // "credit" passes both checks and shows "Crédito".
                int hashCode = str2.hashCode();
                if (hashCode != -1352291591) {
                    if (hashCode != -1012222381) {
                        if (hashCode == 95458540 && str2.equals("debit")) {
                            str = "Débito";
                            TextView textView = (TextView) headerViewHolder.view.findViewById(R.id.headerTextView);
                            textView.setText(str);
                            // Each known key sets the text and returns early, skipping the shared
                            // setText at the end.
                            return;
                        }
                    } else if (str2.equals("online")) {
                        str = "Pagamento Online";
                        TextView textView = (TextView) headerViewHolder.view.findViewById(R.id.headerTextView);
                        textView.setText(str);
                        return;
                    }
                } else if (str2.equals("credit")) {
                    str = "Crédito";
                    TextView textView = (TextView) headerViewHolder.view.findViewById(R.id.headerTextView);
                    textView.setText(str);
                    return;
                }

                str = "Vale";
            } else {
                // A null title shows as blank text.
                str = "";
            }
            TextView textView = (TextView) headerViewHolder.view.findViewById(R.id.headerTextView);
            textView.setText(str);
        } else if (holder instanceof PaymentTypeViewHolder) {
            PaymentType paymentType = paymentTypeItem.paymentType;
            // A row entry with no PaymentType is left unbound.
            if (paymentType != null) {
                PaymentTypeViewHolder paymentTypeViewHolder = (PaymentTypeViewHolder) holder;
                Glide.with(CaltanorApplication.Companion.getAppContext()).load(paymentType.getImage()).into((ImageView) paymentTypeViewHolder.view.findViewById(R.id.paymentTypeImageView));
                TextView textView2 = (TextView) paymentTypeViewHolder.view.findViewById(R.id.paymentTypeTextView);
                textView2.setText(paymentType.getName());
                // Both branches set the visibility because recycled rows keep the visibility from
                // their last binding. The maximum is formatted by CommonUtilsKt.formatCurrency
                // after the fixed prefix.
                if (paymentType.getMaxOrderValue() != null) {
                    TextView textView3 = (TextView) paymentTypeViewHolder.view.findViewById(R.id.maxOrderValueTextView);
                    textView3.setVisibility(View.VISIBLE);
                    StringBuilder builder = new StringBuilder("Pedido máximo: ");
                    builder.append(CommonUtilsKt.formatCurrency(paymentType.getMaxOrderValue()));
                    textView3.setText(builder.toString());
                } else {
                    TextView textView3 = (TextView) paymentTypeViewHolder.view.findViewById(R.id.maxOrderValueTextView);
                    textView3.setVisibility(View.GONE);
                }
                // Setting the listener on every bind replaces the one from the row's previous
                // entry, so a click reports the PaymentType now shown.
                paymentTypeViewHolder.view.setOnClickListener(new PaymentTypeClickListener(paymentTypeViewHolder, paymentType));
            }
        }
    }
}
