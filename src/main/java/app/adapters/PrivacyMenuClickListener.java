/*
 * Listener installed on each privacy menu row. On click it takes the callback from the holder and,
 * when that callback is not null, invokes it with the item captured at bind time.
 */
package app.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.enums.PrivacyMenuItem;

public final class PrivacyMenuClickListener implements View.OnClickListener {

    public PrivacyMenuClickListener(
            final PrivacyMenuViewHolder holder,
            final PrivacyMenuItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        final Function1<PrivacyMenuItem, Unit> managedCall =
                this.holder.onItemClick;
        if (managedCall != null) {
            final Unit result = managedCall.invoke(this.item);
        }
    }

    public final PrivacyMenuViewHolder holder;

    public final PrivacyMenuItem item;
}
