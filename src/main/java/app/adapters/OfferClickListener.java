/*
 * Forwards a tap on an offer card to the callback kept in the view holder's onClick field, passing
 * the offer the card was bound to.
 */
package app.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.crm.OfferCRM;

public final class OfferClickListener implements View.OnClickListener {
    public final OfferCRM offer;
    public final OfferViewHolder offerViewHolder;

    public OfferClickListener(OfferViewHolder offerViewHolder, OfferCRM offerCRM) {
        this.offerViewHolder = offerViewHolder;
        this.offer = offerCRM;
    }

    @Override
    public final void onClick(View view) {
        // OfferCRMAdapter fills this field with its onOfferAction callback; a null value makes the
        // tap do nothing.
        Function1<OfferCRM, Unit> callback = this.offerViewHolder.onClick;
        if (callback != null) {
            callback.invoke(this.offer);
        }
    }
}
