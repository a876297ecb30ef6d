/*
 * Opens the offer details screen for a tapped club offer. It puts the offer into a bundle as a
 * serializable extra under "CHOSEN_OFFER", so the details screen must read that same key.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.os.Bundle;

import caltanor.fgl.com.caltanor.activities.ClubOffersActivity;
import caltanor.fgl.com.caltanor.activities.OfferDetailsCRMActivity;
import caltanor.fgl.com.caltanor.model.crm.OfferCRM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClubOfferClickHandler extends Lambda<Unit> implements Function1<OfferCRM, Unit> {
    public final ClubOffersActivity clubOffersActivity;

    @Override
    public Unit invoke(OfferCRM it) {
        Intent intent = new Intent(clubOffersActivity, OfferDetailsCRMActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CHOSEN_OFFER", it);
        intent.putExtras(bundle);
        // The details screen starts from the offers activity, so going back returns to the offer
        // list.
        clubOffersActivity.startActivity(intent);
        return Unit.INSTANCE;
    }

    public ClubOfferClickHandler(ClubOffersActivity clubOffersActivity) {
        super(1);
        this.clubOffersActivity = clubOffersActivity;
    }
}
