/*
 * Holds an offer card's view along with two offer callbacks, so that click listeners created at
 * bind time can reach them through the holder.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.crm.OfferCRM;

public final class OfferViewHolder extends RecyclerView.ViewHolder {
    public final View customView;
    public final Function1<OfferCRM, Unit> onSelected;
    /**
     * Read by OfferClickListener when the card is tapped.
     */
    public final Function1<OfferCRM, Unit> onClick;

    public OfferViewHolder(View view, Function1<? super OfferCRM, Unit> onSelected, Function1<? super OfferCRM, Unit> onClick) {
        super(view);
        this.customView = view;
        this.onSelected = (Function1<OfferCRM, Unit>) onSelected;
        // The constructor takes the selected callback first and the click callback second,
        // matching the order in which OfferCRMAdapter passes onOfferSelected and onOfferAction.
        this.onClick = (Function1<OfferCRM, Unit>) onClick;
    }
}
