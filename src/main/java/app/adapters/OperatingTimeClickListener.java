/*
 * Click handler that sends its OperatingTime to the callback held on its holder.
 */
package app.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.OperatingTime;

public final class OperatingTimeClickListener implements View.OnClickListener {
    public final OperatingTimeViewHolder holder;
    public final OperatingTime operatingTime;

    @Override
    public final void onClick(View view) {
        // The callback is read from the holder at click time; a null callback makes the click a
        // no-op, and the returned Unit is discarded.
        Function1<? super OperatingTime, Unit> listener = holder.onClickListener;

        if (listener != null) {
            Unit result = listener.invoke(operatingTime);
        }
    }

    public OperatingTimeClickListener(OperatingTimeViewHolder operatingTimeViewHolder, OperatingTime operatingTime) {
        this.holder = operatingTimeViewHolder;
        this.operatingTime = operatingTime;
    }
}
