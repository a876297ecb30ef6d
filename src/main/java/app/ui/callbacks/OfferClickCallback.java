/*
 * Opens the offer detail screen for a product tapped on the club offers screen, passing the
 * product as a Serializable extra under CHOSEN_OFFER. The detail screen has to read it back under
 * that same key. It returns Unit so it can serve as a one-argument Kotlin function.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.ClubOffersActivity;
import caltanor.fgl.com.caltanor.activities.OfferDetailsCRMActivity;
import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class OfferClickCallback extends Lambda<Unit> implements Function1<Product, Unit> {
    public final ClubOffersActivity activity;

    @Override
    public Unit invoke(Product offer) {
        Intent goDetail = new Intent(activity, OfferDetailsCRMActivity.class);
        Bundle chosenOfferBundle = new Bundle();
        chosenOfferBundle.putSerializable("CHOSEN_OFFER", offer);
        goDetail.putExtras(chosenOfferBundle);
        activity.startActivity(goDetail);
        return Unit.INSTANCE;
    }

    public OfferClickCallback(ClubOffersActivity activity) {
        super(1);
        this.activity = activity;
    }
}
