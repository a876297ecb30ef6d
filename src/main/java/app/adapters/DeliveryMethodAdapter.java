/*
 * Fills each delivery-method row with its name, fee lines, item and order limits, preparation
 * time, note, opening hours and availability styling. Each holder is built with the dialog and
 * click callback given to the adapter. Each bind reads the item at its position plus two shared
 * sources: the service tax on the Order singleton, and a Market held in SessionCache that is
 * parsed from stored JSON when the cache is empty. The market's summing flag decides how the two
 * fee lines read, and the item's availability flag decides the row colors and which hint appears.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.checkout.notice.DeliveryMethodsDialog;
import app.util.CommonUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.enums.DeliveryType;
import caltanor.fgl.com.caltanor.model.DeliveryMethod;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.singletons.Order;
import caltanor.fgl.com.vasconcelos.R;
import unnamed.DeliveryMethodClickListener;

/**
 * A simple [RecyclerView.Adapter] subclass.
 */
public final class DeliveryMethodAdapter extends RecyclerView.Adapter<DeliveryMethodViewHolder> {
    /**
     * Held by reference: getItemCount and onBindViewHolder read it on every call, so the
     * RecyclerView must be notified whenever its contents change.
     */
    public final List<DeliveryMethod> deliveryMethods;
    /**
     * Passed unchanged to each holder built in onCreateViewHolder, together with onClickListener;
     * the adapter itself calls neither.
     */
    public final DeliveryMethodsDialog dialog;
    public final Function2<DeliveryMethod, DeliveryMethodsDialog, Unit> onClickListener;

    @Override
    public DeliveryMethodViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the root's layout params be resolved.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.delivery_methods_recycler_item, viewGroup, false);
        return new DeliveryMethodViewHolder(view, dialog, onClickListener);
    }

    @Override
    public int getItemCount() {
        return deliveryMethods.size();
    }

    @Override
    public void onBindViewHolder(DeliveryMethodViewHolder holder, int i) {
        DeliveryMethod deliveryMethod = deliveryMethods.get(i);
        View itemView = holder.view;
        Context context = itemView.getContext();

        Double serviceTax = Order.Companion.getInstance().getServiceTax();
        // A missing service tax counts as 0.0, so both fee branches below always have a number to
        // format.
        double serviceTaxValue = serviceTax != null ? serviceTax : 0.0;
        Double tax = deliveryMethod.getTax();
        Double minOrderPrice = deliveryMethod.getMinOrderPrice();
        Integer maxItemsAmount = deliveryMethod.getMaxItemsAmount();
        // The fee label follows isDrivethru(), while the preparation-time wording further down
        // compares getType() with DeliveryType.DRIVETHRU.
        String taxLabel = deliveryMethod.isDrivethru() ? "Taxa de Retirada" : "Taxa de entrega";

        TextView displayNameTextView = (TextView) itemView.findViewById(R.id.displayNameTextView);
        displayNameTextView.setText(deliveryMethod.getDisplayName());

        // Current market is cached in memory and loaded from the stored JSON on first use
        Market market = SessionCache.cachedMarket;
        // An empty stored string caches nothing, so the read is tried again on the next bind. Any
        // exception while reading or parsing clears the cache and leaves market null, which sends
        // the fee display to the separate-lines branch.
        if (market == null) {
            try {
                CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;
                AppPreferences preferences = CaltanorApplication.Accessors.getDatabase();
                if (preferences.getString("CURRENT_MARKET_V7").length() != 0) {
                    String json = preferences.getString("CURRENT_MARKET_V7");
                    // Assigns to both the local and SessionCache, so later binds skip the parse.
                    market = SessionCache.cachedMarket = new Gson().fromJson(json, Market.class);
                }
            } catch (Exception e) {
                SessionCache.cachedMarket = null;
            }
        }

        TextView serviceTaxTextView = (TextView) itemView.findViewById(R.id.serviceTaxTextView);
        TextView deliveryTaxTextView = (TextView) itemView.findViewById(R.id.deliveryTaxTextView);
        // Example: service tax 2.0 and delivery tax 5.5 with summing on give one line with the
        // label and formatted 7.5, and the service line is hidden. A null delivery tax adds 0.0
        // here rather than showing the still-to-calculate text.
        if (market != null && market.getShouldSumServiceWithDeliveryTax()) {
            serviceTaxTextView.setVisibility(View.GONE);
            String totalTax = CommonUtilsKt.formatCurrency(serviceTaxValue + (tax != null ? tax.doubleValue() : 0.0));
            deliveryTaxTextView.setText(taxLabel + ": " + totalTax);
        } else {
            serviceTaxTextView.setText("Taxa de servi\u00e7o: " + CommonUtilsKt.formatCurrency(Double.valueOf(serviceTaxValue)));
            // Without summing, a null delivery tax is shown as still to be calculated rather than
            // as zero.
            if (tax != null) {
                deliveryTaxTextView.setText(taxLabel + ": " + CommonUtilsKt.formatCurrency(tax.doubleValue()));
            } else {
                deliveryTaxTextView.setText(taxLabel + " \u00e0 calcular");
            }
        }

        TextView limitTextView = (TextView) itemView.findViewById(R.id.limitTextView);
        // A null maximum means no item limit; otherwise the number is printed as is, so 30 yields
        // a 30-item limit.
        limitTextView.setText(maxItemsAmount == null ? "Compre quantos itens quiser"
                : "Compre at\u00e9 " + maxItemsAmount + " itens");

        TextView minimumOrderTextView = (TextView) itemView.findViewById(R.id.minimumOrderTextView);
        // A null minimum yields the any-value text; otherwise the value goes through the currency
        // formatter.
        minimumOrderTextView.setText(minOrderPrice == null ? "Pedidos de qualquer valor"
                : "Pedido m\u00ednimo: " + CommonUtilsKt.formatCurrency(minOrderPrice));

        TextView preparationTimeTextView = (TextView) itemView.findViewById(R.id.preparationTimeTextView);
        // With a preparation time, the text is a type-based prefix plus
        // getPreparationTimeDescription(); without one, the row says the method works by
        // scheduling.
        if (deliveryMethod.getPreparationTime() != null) {
            String prefix = deliveryMethod.getType() == DeliveryType.DRIVETHRU ? "Retire na loja em " : "Receba em casa em ";
            preparationTimeTextView.setText(prefix + deliveryMethod.getPreparationTimeDescription());
        } else {
            preparationTimeTextView.setText(deliveryMethod.getType() == DeliveryType.DRIVETHRU
                    ? "Retire na loja mediante agendamento"
                    : "Receba em casa mediante agendamento");
        }

        TextView noteTextView = (TextView) itemView.findViewById(R.id.noteTextView);
        // Visibility is set in both branches so a recycled row does not keep an earlier item's
        // note.
        if (deliveryMethod.getNote() != null) {
            noteTextView.setText(deliveryMethod.getNote());
            noteTextView.setVisibility(View.VISIBLE);
        } else {
            noteTextView.setVisibility(View.GONE);
        }

        ((CardView) itemView.findViewById(R.id.cardView)).setOnClickListener(new DeliveryMethodClickListener(0, holder, deliveryMethod));
        ((Button) itemView.findViewById(R.id.nextHoursButton)).setOnClickListener(new DeliveryMethodClickListener(1, holder, deliveryMethod));

        // The two click listeners set just above are rebuilt on every bind with the current holder
        // and item, differing only in the first argument: 0 for the card and 1 for the next-hours
        // button. The hours line is hidden when its description is empty.
        TextView hoursTextView = (TextView) itemView.findViewById(R.id.hoursTextView);
        if (deliveryMethod.getAvailableHoursDescription().length() > 0) {
            hoursTextView.setVisibility(View.VISIBLE);
            hoursTextView.setText(deliveryMethod.getAvailableHoursDescription());
        } else {
            hoursTextView.setVisibility(View.GONE);
        }

        CardView nextHoursCardView = (CardView) itemView.findViewById(R.id.nextHoursCardView);
        ConstraintLayout containerConstraintLayout = (ConstraintLayout) itemView.findViewById(R.id.containerConstraintLayout);
        TextView availabilityTextView = (TextView) itemView.findViewById(R.id.avaiabiltyTextView);

        // A null availability counts as available, and only an explicit Boolean.FALSE greys the
        // row. Both branches set the color of the same nine text views, so a recycled row never
        // keeps another item's colors.
        if (!Boolean.FALSE.equals(deliveryMethod.getAvailable())) {
            int white = ContextCompat.getColor(context, R.color.white);
            int appColor = ContextCompat.getColor(context, R.color.app_color);

            displayNameTextView.setTextColor(white);
            preparationTimeTextView.setTextColor(white);
            // When the method is available, the next-hours card shows only if there is no next
            // express hour. INVISIBLE keeps the card's space in the layout, where GONE would
            // collapse it.
            if (deliveryMethod.getNextAvailableExpressHour() == null) {
                nextHoursCardView.setVisibility(View.VISIBLE);
            } else {
                nextHoursCardView.setVisibility(View.INVISIBLE);
            }
            containerConstraintLayout.setBackgroundColor(appColor);
            minimumOrderTextView.setTextColor(appColor);
            deliveryTaxTextView.setTextColor(appColor);
            serviceTaxTextView.setTextColor(appColor);
            limitTextView.setTextColor(appColor);
            availabilityTextView.setTextColor(appColor);
            noteTextView.setTextColor(appColor);
            hoursTextView.setTextColor(appColor);
            // Available rows never show the from-when hint.
            availabilityTextView.setVisibility(View.GONE);
        } else {
            int lightGray = ContextCompat.getColor(context, R.color.lightGray);

            containerConstraintLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.gray));
            nextHoursCardView.setVisibility(View.INVISIBLE);
            displayNameTextView.setTextColor(lightGray);
            minimumOrderTextView.setTextColor(lightGray);
            deliveryTaxTextView.setTextColor(lightGray);
            preparationTimeTextView.setTextColor(lightGray);
            serviceTaxTextView.setTextColor(lightGray);
            limitTextView.setTextColor(lightGray);
            noteTextView.setTextColor(lightGray);
            availabilityTextView.setTextColor(lightGray);
            hoursTextView.setTextColor(lightGray);
            // Unavailable rows show the from-when hint only when a next express hour exists, with
            // its text taken from getNextHourDescription().
            if (deliveryMethod.getNextAvailableExpressHour() != null) {
                availabilityTextView.setVisibility(View.VISIBLE);
                availabilityTextView.setText("* Dispon\u00edvel a partir de " + deliveryMethod.getNextHourDescription());
            } else {
                availabilityTextView.setVisibility(View.GONE);
            }
        }
    }

    public DeliveryMethodAdapter(
            List<DeliveryMethod> deliveryMethods,
            DeliveryMethodsDialog dialog,
            Function2<? super DeliveryMethod, ? super DeliveryMethodsDialog, Unit> onClickListener) {

        this.deliveryMethods = deliveryMethods;
        this.dialog = dialog;
        // Unchecked cast that only narrows the declared type; a function declared over supertypes
        // still accepts any DeliveryMethod and DeliveryMethodsDialog.
        this.onClickListener = (Function2<DeliveryMethod, DeliveryMethodsDialog, Unit>) onClickListener;
    }
}
