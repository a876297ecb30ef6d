/*
 * Binds club offer products into RecyclerView rows: image, description, original and offer prices,
 * then either a CRM badge image or a computed discount percentage, and finally a
 * ClubOfferClickListener. Which of the two is shown depends on the company of the CRM module held
 * in SessionCache. For IZIO the badge is loaded from the cached brand's club_exclusive offer
 * image; otherwise the discount is derived from the two prices. The click callback passes from
 * this adapter into each ClubOfferViewHolder at creation and is read back by the listener on tap.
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

import java.util.Arrays;
import java.util.List;

import app.catalog.SessionCache;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.enums.CRMCompany;
import caltanor.fgl.com.caltanor.model.Brand;
import caltanor.fgl.com.caltanor.model.crm.CRMModule;
import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Adapts the club products for a recycler view.
 */
public final class ClubOfferAdapter extends RecyclerView.Adapter {

    /**
     * @param merconnectClubOffers are used to populate the new view holders.
     * @param onOfferClick will be called when an item is clicked.
     */
    public ClubOfferAdapter(
            final List<Product> merconnectClubOffers,
            final Function1<? super Product, Unit> onOfferClick) {
        this.offers = merconnectClubOffers;
        this.onOfferClick = (Function1<Product, Unit>)onOfferClick;
    }

    @Override
    public final void onBindViewHolder(
            final RecyclerView.ViewHolder viewHolder, final int position) {
        ClubOfferViewHolder clubOfferViewHolder =
                (ClubOfferViewHolder)viewHolder;
        Product product = this.offers.get(position);
        CaltanorApplication.Accessors accessors =
                CaltanorApplication.Companion;
        // The application context both feeds Glide and resolves the format strings below.
        Context context = CaltanorApplication.Companion.getAppContext();
        Glide.with(
                context)
                .load(product.getImageUrl())
                .placeholder(R.drawable.no_photo)
                .into((ImageView) (clubOfferViewHolder.view.findViewById(
                        R.id.offerImageView)));
        // Read once and used for both the offer price text and the discount calculation.
        double offerPrice = product.getPrice();
        TextView offerPriceTextView = (TextView) (
                clubOfferViewHolder.view.findViewById(
                        R.id.offerPriceTextView));
        // Set explicitly on each bind because row views are recycled across positions.
        offerPriceTextView.setVisibility(View.VISIBLE);
        TextView offerDescriptionTextView = (TextView) (
                clubOfferViewHolder.view.findViewById(
                        R.id.offerDescriptionTextView));
        offerDescriptionTextView.setText(product.getDescription());
        TextView originalPriceView = (TextView) (
                clubOfferViewHolder.view.findViewById(
                        R.id.originalPriceTextView));
        // The one-element array from Arrays.copyOf is passed as the varargs of String.format, so
        // the original price is the only format argument; this text is set for every row.
        String format = context.getString(R.string.by_x);
        originalPriceView.setText(
                String.format(format, Arrays.copyOf(
                        new Object[]{
                                product.getOriginalPrice()
                        }, 1)));
        // Looks up the same view as offerPriceTextView and fills it from the for_y string with the
        // offer price.
        TextView offerPriceTextViewDiscount = (TextView) (
                clubOfferViewHolder.view.findViewById(
                        R.id.offerPriceTextView));
        String formatDiscount = context.getString(R.string.for_y);
        String format2 =
                String.format(formatDiscount, Arrays.copyOf(
                        new Object[] {offerPrice}, 1));
        offerPriceTextViewDiscount.setText(format2);
        CRMModule theOnlyModule =
                SessionCache.getCrmModule();
        // A missing CRM module yields null here, which never equals IZIO, so the discount branch
        // runs in that case.
        if ((theOnlyModule != null ? theOnlyModule.getCompany() : null)
                == CRMCompany.IZIO) {
            TextView discountAmountTextView = (TextView) (
                    clubOfferViewHolder.view.findViewById(
                            R.id.discountAmountTextView));
            discountAmountTextView.setVisibility(View.GONE);
            ImageView crmBadgeImageView = (ImageView) (
                    clubOfferViewHolder.view.findViewById(
                            R.id.crmBadgeImageView));
            crmBadgeImageView.setVisibility(View.VISIBLE);
            Brand cachedBrand = SessionCache.getCachedBrand();
            // With no cached brand the URL stays null and Glide is given a null model.
            String offerImageUrl =
                    (cachedBrand != null) ? cachedBrand.offerImageForKind(
                            "club_exclusive") : null;
            Glide.with(
                    context)
                    .load(offerImageUrl)
                    .placeholder(R.drawable.no_photo)
                    .into((ImageView)(
                            clubOfferViewHolder.view.findViewById(
                                    R.id.crmBadgeImageView)));
        } else {
            // The cast truncates the fractional saving. An offer of 7.50 against 10.00 gives (1 -
            // 0.75) * 100 = 25, and 8.99 against 10.00 gives about 10.1, shown as 10. An offer at
            // or above the original gives 0 or less. An original price of 0 with a positive offer
            // gives negative infinity, which the cast turns into Integer.MIN_VALUE.
            int discountPercentage =
                    (int) ((1 -offerPrice / product.getOriginalPrice())
                            * 100);
            // No saving: the original price and the discount label are hidden with INVISIBLE, so
            // they still keep their layout space.
            if (discountPercentage <= 0) {
                TextView originalPriceTextView = (TextView) (
                        clubOfferViewHolder.view.findViewById(
                                R.id.originalPriceTextView));
                originalPriceTextView.setVisibility(View.INVISIBLE);
                TextView discountAmountTextView = (TextView) (
                        clubOfferViewHolder.view.findViewById(
                                R.id.discountAmountTextView));
                discountAmountTextView.setVisibility(View.INVISIBLE);
            } else {
                // Positive discount: the badge is removed and the original price and percentage
                // are set and shown, undoing any hiding left from an earlier bind of this recycled
                // row.
                ImageView crmBadgeImageView = (ImageView) (
                        clubOfferViewHolder.view.findViewById(
                                R.id.crmBadgeImageView));
                crmBadgeImageView.setVisibility(View.GONE);
                TextView originalPriceTextView = (TextView) (
                        clubOfferViewHolder.view.findViewById(
                                R.id.originalPriceTextView));
                String format3 =
                        context.getString(R.string.by_x);
                originalPriceTextView.setVisibility(View.VISIBLE);
                originalPriceTextView.setText(
                        String.format(format3, Arrays.copyOf(
                                new Object[]{
                                        product.getOriginalPrice()
                                },
                                1)));
                TextView discountAmountTextView = (TextView) (
                        clubOfferViewHolder.view.findViewById(
                                R.id.discountAmountTextView));
                String format4 =
                        context.getString(R.string.crm_discount);
                String out = String.format(format4, Arrays.copyOf(
                        new Object[] { discountPercentage },
                        1));
                discountAmountTextView.setText(out);
                discountAmountTextView.setVisibility(View.VISIBLE);
            }
        }
        TextView offerInfoTextView = (TextView) (
                clubOfferViewHolder.view.findViewById(
                        R.id.offerInfoTextView));
        // The info line is hidden on every club offer row.
        offerInfoTextView.setVisibility(View.GONE);
        // A fresh listener on each bind ties the click to this position's product.
        clubOfferViewHolder.view.setOnClickListener(
                new ClubOfferClickListener(clubOfferViewHolder, product));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(
                R.layout.item_crm_offer_mercafacil, parent, false);
        return new ClubOfferViewHolder(
                v, this.onOfferClick);
    }

    @Override
    public final int getItemCount() {
        return this.offers.size();
    }

    /**
     * Products that are to be represented.
     */
    public final List<Product> offers;

    public final Function1<Product, Unit> onOfferClick;
}
