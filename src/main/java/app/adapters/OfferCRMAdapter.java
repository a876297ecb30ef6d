/*
 * Shows CRM offers in a RecyclerView, one card each, with an image, a description, the price, an
 * optional original price and discount, and an end-date notice. The price comes from the offer's
 * Propz product when a Propz block exists, and otherwise from the offer's own CRM price. Tapping a
 * card goes through OfferClickListener to the holder's onClick field, which the adapter fills with
 * onOfferAction. Strings and image loading use the application context from CaltanorApplication.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.crm.OfferCRM;
import caltanor.fgl.com.caltanor.model.crm.OfferCRMPropz;
import caltanor.fgl.com.caltanor.model.crm.OfferProduct;
import caltanor.fgl.com.vasconcelos.R;

public final class OfferCRMAdapter extends RecyclerView.Adapter {
    public final List<OfferCRM> offers;
    public final Function1<OfferCRM, Unit> onOfferAction;
    public final Function1<OfferCRM, Unit> onOfferSelected;

    @Override
    public int getItemCount() {
        return this.offers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_crm_offer_mercafacil, viewGroup, false);
        return new OfferViewHolder(view, this.onOfferSelected, this.onOfferAction);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        OfferViewHolder offerViewHolder = (OfferViewHolder) holder;
        OfferCRM offerCRM = this.offers.get(i);
        CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;
        // The application context, not the parent view's, is used both for Glide and for the
        // format strings below.
        Context appContext = CaltanorApplication.Accessors.getAppContext();
        // Glide shows the no_photo drawable until the offer image has loaded.
        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(appContext).load(offerCRM.getImageCMR()).placeholder(R.drawable.no_photo);
        View view = offerViewHolder.customView;
        requestBuilder.into((ImageView) view.findViewById(R.id.offerImageView));
        boolean hasPropz = offerCRM.getOfferCRMPropz() != null;
        double priceCRM;
        // With a Propz block but no first product, the price falls back to 10000.0.
        if (hasPropz) {
            OfferCRMPropz offerCRMPropz = offerCRM.getOfferCRMPropz();
            OfferProduct offerProduct1 = offerCRMPropz != null ? offerCRMPropz.getOfferProduct1() : null;
            priceCRM = offerProduct1 != null ? offerProduct1.getFinalPrice() : 10000.0d;
        } else {
            priceCRM = offerCRM.getPriceCRM();
        }
        View view2 = offerViewHolder.customView;
        TextView textView = (TextView) view2.findViewById(R.id.offerPriceTextView);
        // 0 is View.VISIBLE; it is set on each bind because holders are reused.
        textView.setVisibility(0);
        View view3 = offerViewHolder.customView;
        TextView textView2 = (TextView) view3.findViewById(R.id.offerDescriptionTextView);
        textView2.setText(offerCRM.getDescription());
        // The discount is a truncated whole percent; for example, a price of 75 against an
        // original of 100 gives (1 - 0.75) * 100 = 25, and 7.99 against 10 gives 20.1, which
        // becomes 20. With an original price of 0 and a positive price, the division gives
        // infinity, the cast gives Integer.MIN_VALUE, and the fields below are hidden.
        int originalPrice = (int) ((1 - (priceCRM / offerCRM.getOriginalPrice())) * 100);
        if (originalPrice <= 0) {
            View view4 = offerViewHolder.customView;
            TextView textView3 = (TextView) view4.findViewById(R.id.originalPriceTextView);
            // 4 is View.INVISIBLE, which hides the text but keeps its space, so the card layout
            // does not shift when there is no discount.
            textView3.setVisibility(4);
            View view5 = offerViewHolder.customView;
            TextView textView4 = (TextView) view5.findViewById(R.id.discountAmountTextView);
            textView4.setVisibility(4);
        } else {
            View view6 = offerViewHolder.customView;
            TextView textView5 = (TextView) view6.findViewById(R.id.originalPriceTextView);
            String originalPriceText = appContext.getString(R.string.by_x);
            // The original price is passed as a Double into the by_x format string.
            textView5.setText(String.format(originalPriceText, new Object[]{Double.valueOf(offerCRM.getOriginalPrice())}));
            // Visibility is reset here because a recycled holder may have been hidden by an
            // earlier offer that had no discount.
            textView5.setVisibility(0);
            View view7 = offerViewHolder.customView;
            TextView textView6 = (TextView) view7.findViewById(R.id.discountAmountTextView);
            String discountText = appContext.getString(R.string.crm_discount);
            textView6.setText(String.format(discountText, new Object[]{Integer.valueOf(originalPrice)}));
            textView6.setVisibility(0);
        }
        View view8 = offerViewHolder.customView;
        TextView textView7 = (TextView) view8.findViewById(R.id.offerPriceTextView);
        String offerPriceText = appContext.getString(R.string.for_y);
        textView7.setText(String.format(offerPriceText, new Object[]{Double.valueOf(priceCRM)}));
        View view9 = offerViewHolder.customView;
        TextView textView8 = (TextView) view9.findViewById(R.id.offerInfoTextView);
        String offerInfoText = appContext.getString(R.string.crmOfferInfoLimit);
        // The end date is put into the crmOfferInfoLimit format string as it is returned by the
        // offer.
        textView8.setText(String.format(offerInfoText, new Object[]{offerCRM.getEndDate()}));
        // The whole card is clickable; the listener takes the holder so it can read the callback
        // stored there.
        offerViewHolder.customView.setOnClickListener(new OfferClickListener(offerViewHolder, offerCRM));
    }

    /**
     * The callbacks come in the order selected, then action; the action callback is the one a card
     * tap reaches.
     */
    public OfferCRMAdapter(List<OfferCRM> list, Function1<? super OfferCRM, Unit> onOfferSelected, Function1<? super OfferCRM, Unit> onOfferAction) {
        this.offers = list;
        this.onOfferSelected = (Function1<OfferCRM, Unit>) onOfferSelected;
        this.onOfferAction = (Function1<OfferCRM, Unit>) onOfferAction;
    }
}
