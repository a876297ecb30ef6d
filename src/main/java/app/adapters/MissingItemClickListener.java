/*
 * Click listener that hands its captured MissingItemOption to the callback stored on the given
 * MissingItemViewHolder, and does nothing if that callback is null.
 */
package app.adapters;

import android.view.View;

import caltanor.fgl.com.caltanor.model.MissingItemOption;

public final class MissingItemClickListener implements View.OnClickListener {

    public MissingItemClickListener(
            final MissingItemViewHolder holder,
            final MissingItemOption option) {
        this.holder = holder;
        this.option = option;
    }

    @Override
    public final void onClick(final View v) {
        if (this.holder.onItemClick != null) {
            this.holder.onItemClick.invoke(this.option);
        }
    }

    public final MissingItemViewHolder holder;
    public final MissingItemOption option;
}
