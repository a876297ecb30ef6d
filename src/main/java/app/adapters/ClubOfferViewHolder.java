package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.mixes.Product;

/**
 * Holds one club offer row and the click callback shared by all rows; each bind gives
 * ClubOfferClickListener this holder.
 */
public final class ClubOfferViewHolder extends RecyclerView.ViewHolder {

    /**
     * @param customView represents a product offer from a given club.
     * @param onOfferClick called when a product offer is clicked.
     */
    public ClubOfferViewHolder(
            final View customView, final Function1<? super Product, Unit> onOfferClick) {
        super(customView);
        this.view = customView;
        // A callback that accepts any supertype of Product can be invoked with a Product, so
        // narrowing the wildcard keeps calls valid.
        this.onOfferClick = (Function1<Product, Unit>)onOfferClick;
    }

    /**
     * Calls when the product is clicked.
     */
    public final Function1<Product, Unit> onOfferClick;

    /**
     * Represents a product offer.
     */
    public final View view;
}
