/*
 * Shows one offer passed in the "CHOSEN_OFFER" extra, either a CRM club offer or a plain Product,
 * filling one shared layout. For a CRM offer the price comes from the first Propz product when
 * Propz data exists, otherwise from the offer's own CRM price. It is shown as a bulk "take X, buy
 * for Y" text or as a price with a truncated discount percentage. Product offers use the same
 * price and discount rules but hide the end-date info and legal text. Views are fetched through
 * findCachedView, which memoizes findViewById by id.
 */
package caltanor.fgl.com.caltanor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.crm.OfferCRM;
import caltanor.fgl.com.caltanor.model.crm.OfferCRMPropz;
import caltanor.fgl.com.caltanor.model.crm.OfferProduct;
import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Activity class that manages the info regarding a specific chosen CRM offer.
 */
public final class OfferDetailsCRMActivity extends AppCompatActivity {
    /**
     * Maps view ids to views; created on first use by findCachedView.
     */
    public HashMap _$_cache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_offers_detail_activity);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Only checks that there are extras; a missing offer simply matches neither branch
        if ((bundle != null ? Boolean.valueOf(bundle.containsKey("CHOSEN_OFFER")) : null) != null) {
            // Any other serializable type matches neither branch and leaves the layout unfilled.
            Serializable obj = bundle.getSerializable("CHOSEN_OFFER");
            if (obj instanceof OfferCRM) {
                OfferCRM offer = (OfferCRM) obj;
                Glide.with(CaltanorApplication.Companion.getAppContext())
                        .load(offer.getImageCMR())
                        .placeholder(R.drawable.no_photo)
                        .into((ImageView) findCachedView(R.id.offerImageView));

                TextView offerDescriptionTextView = (TextView)findCachedView(R.id.offerDescriptionTextView);
                offerDescriptionTextView.setText(offer.getDescription());

                // Propz data, when present, takes over from the offer's own CRM price.
                boolean offerSpl = ((offer.getOfferCRMPropz() != null));

                // Stays 0 when Propz data exists but has no first product.
                double priceCRM = 0;
                if (offerSpl) {
                    OfferCRMPropz offerCrmPropz = offer.getOfferCRMPropz();
                    if (offerCrmPropz != null) {
                        OfferProduct offerPropProduct = offerCrmPropz.getOfferProduct1();
                        if (offerPropProduct != null) {
                            priceCRM = offerPropProduct.getFinalPrice();
                        }
                    }
                } else {
                    priceCRM = offer.getPriceCRM();
                }

                if (offer.isBulk()) {

                    // Bulk text joins two formatted parts with a space: the minimum amount with
                    // its unit, then original and club price.
                    String takeXPart = getString(R.string.take_x_details_bulk, offer.getMinAmount(), offer.getUnitName());
                    String buyForY = getString(R.string.by_x_for_y_details, offer.getOriginalPrice(), priceCRM);

                    TextView offerPriceTextView = (TextView)findCachedView(R.id.offerPriceTextView);
                    offerPriceTextView.setText(takeXPart + " " + buyForY);

                } else {
                    // The cast truncates toward zero. Original 10.00 and price 7.50 give 25. A
                    // price of 7.99 gives 20.1, shown as 20. An original of 0 gives -Infinity or
                    // NaN, which cast to a value ≤ 0, so the discount is hidden.
                    // The club price, as the offer list shows it.
                    TextView priceTextView = (TextView)findCachedView(R.id.offerPriceTextView);
                    priceTextView.setText(getString(R.string.for_y, Double.valueOf(priceCRM)));
                    int discountPercentage = (int) ((1 - (priceCRM / offer.getOriginalPrice())) * 100);


                    // A zero or negative discount hides both the original price and the
                    // percentage; INVISIBLE keeps their space in the layout.
                    if (discountPercentage <= 0) {
                        TextView originalPriceTextView = (TextView)findCachedView(R.id.originalPriceTextView);
                        originalPriceTextView.setVisibility(View.INVISIBLE);
                        TextView discountAmountTextView = (TextView)findCachedView(R.id.discountAmountTextView);
                        discountAmountTextView.setVisibility(View.INVISIBLE);
                    } else {
                        TextView originalPriceTextView = (TextView)findCachedView(R.id.originalPriceTextView);
                        String string = getString(R.string.by_x);
                        // copyOf on a one-element array just passes that single price as the
                        // format argument.
                        String format = String.format(string, Arrays.copyOf(new Object[]{Double.valueOf(offer.getOriginalPrice())}, 1));
                        originalPriceTextView.setText(format);

                        TextView discountAmountTextView = (TextView)findCachedView(R.id.discountAmountTextView);
                        String string2 = getString(R.string.crm_discount);
                        String format2 = String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(discountPercentage)}, 1));
                        discountAmountTextView.setText(format2);

                        TextView discountAmountTextView2 = (TextView)findCachedView(R.id.discountAmountTextView);
                        discountAmountTextView2.setVisibility(View.VISIBLE);
                    }

                }

                // The offer's end date fills both the limit info and the legal text.
                TextView offerInfoTextView = (TextView)findCachedView(R.id.offerInfoTextView);
                String string3 = getString(R.string.crmOfferInfoLimit);
                String format3 = String.format(string3, Arrays.copyOf(new Object[]{offer.getEndDate()}, 1));
                offerInfoTextView.setText(format3);

                TextView legalTextField = (TextView)findCachedView(R.id.legalText);
                String string4 = getString(R.string.legalText);
                legalTextField.setText(String.format(string4, Arrays.copyOf(new Object[]{offer.getEndDate()}, 1)));

            } else if (obj instanceof Product) {
                // A Product uses its own price and original price, with no Propz or bulk handling.
                Product offer2 = (Product) obj;
                Glide.with(CaltanorApplication.Companion.getAppContext())
                        .load(offer2.getImageUrl())
                        .placeholder(R.drawable.no_photo)
                        .into((ImageView) findCachedView(R.id.offerImageView));

                TextView offerDescriptionTextView2 = (TextView)findCachedView(R.id.offerDescriptionTextView);
                offerDescriptionTextView2.setText(offer2.getDescription());

                TextView offerPriceTextView2 = (TextView)findCachedView(R.id.offerPriceTextView);
                offerPriceTextView2.setText(getString(R.string.for_y, Double.valueOf(offer2.getPrice())));

                // Same truncating formula as the CRM branch: price 4.50 against original 6.00
                // gives 25.
                int discountPercentage2 = (int) ((1 - (offer2.getPrice() / offer2.getOriginalPrice())) * 100);

                if (discountPercentage2 <= 0) {
                    TextView originalPriceTextView2 = (TextView)findCachedView(R.id.originalPriceTextView);
                    originalPriceTextView2.setVisibility(View.INVISIBLE);
                    TextView discountAmountTextView3 = (TextView)findCachedView(R.id.discountAmountTextView);
                    discountAmountTextView3.setVisibility(View.INVISIBLE);
                } else {
                    TextView originalPriceTextView3 = (TextView)findCachedView(R.id.originalPriceTextView);
                    originalPriceTextView3.setText(getString(R.string.by_x, Double.valueOf(offer2.getOriginalPrice())));

                    TextView discountAmountTextView4 = (TextView)findCachedView(R.id.discountAmountTextView);
                    String string5 = getString(R.string.crm_discount);
                    String format4 = String.format(string5, Arrays.copyOf(new Object[]{Integer.valueOf(discountPercentage2)}, 1));
                    discountAmountTextView4.setText(format4);

                    TextView discountAmountTextView5 = (TextView)findCachedView(R.id.discountAmountTextView);
                    discountAmountTextView5.setVisibility(View.VISIBLE);
                }

                TextView offerInfoTextView2 = (TextView)findCachedView(R.id.offerInfoTextView);
                // GONE removes the info and legal views and their space, since a Product supplies
                // no end date here.
                offerInfoTextView2.setVisibility(View.GONE);

                TextView legalTextField2 = (TextView)findCachedView(R.id.legalText);
                legalTextField2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Behaves exactly like the system back action.
     */
    public final void back(View view) {
        onBackPressed();
    }

    /**
     * Opens the address screen and finishes this one, so back does not return to the offer.
     */
    public final void goToStore(View view) {
        startActivity(new Intent(this, AddressActivity.class));
        finish();
    }

    /**
     * Returns the view for an id, calling findViewById only on the first request. A null result is
     * stored as null, so a missing view is searched again each time.
     */
    public View findCachedView(int i) {
        if (this._$_cache == null) {
            this._$_cache = new HashMap();
        }
        View view = (View) this._$_cache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_cache.put(i, view);
        }
        return view;
    }
}
