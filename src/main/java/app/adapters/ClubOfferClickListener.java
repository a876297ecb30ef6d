/*
 * Click listener built for each bound club offer row. On click it reads the callback from the
 * holder and passes it the captured product, skipping the call when that callback is null.
 */
package app.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class ClubOfferClickListener implements View.OnClickListener {

    public ClubOfferClickListener(
            final ClubOfferViewHolder holder,
            final Product product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public final void onClick(final View v) {
        final Function1<Product, Unit> managedCall =
                this.holder.onOfferClick;
        if (managedCall != null) {
            final Unit result = managedCall.invoke(this.product);
        }
    }

    public final ClubOfferViewHolder holder;

    public final Product product;
}
