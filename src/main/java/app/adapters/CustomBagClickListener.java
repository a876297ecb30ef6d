/*
 * Handles a tap on a bag row: it toggles the Order singleton's selected bag between this bag and
 * none, then reports the tapped bag to the holder's callback.
 */
package app.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.CustomBag;
import caltanor.fgl.com.caltanor.singletons.Order;

public final class CustomBagClickListener implements View.OnClickListener {
    public final CustomBag bag;
    public final CustomBagViewHolder bagViewHolder;

    public CustomBagClickListener(CustomBagViewHolder customBagViewHolder, CustomBag customBag) {
        this.bagViewHolder = customBagViewHolder;
        this.bag = customBag;
    }

    @Override
    public final void onClick(View view) {
        int id = this.bag.getId();
        CustomBag customBag = Order.Companion.getInstance().getCustomBag();
        // Clicking the already selected bag deselects it
        Order.Companion.getInstance().setCustomBag((customBag != null && id == customBag.getId()) ? null : this.bag);
        // The callback gets the tapped bag even when the tap cleared the selection, so a receiver
        // must read Order to learn whether it is now selected.
        Function1<CustomBag, Unit> callback = this.bagViewHolder.onBagSelected;
        if (callback != null) {
            callback.invoke(this.bag);
        }
    }
}
