/*
 * Holds a slot's root view and its click callback; getCustomItemView returns the same object as
 * the view field.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.model.OperatingTime;

public final class OperatingTimeViewHolder extends RecyclerView.ViewHolder {
    public final View view;
    public final Function1<OperatingTime, Unit> onClickListener;

    public OperatingTimeViewHolder(View itemView, Function1<? super OperatingTime, Unit> onClickListener) {
        super(itemView);

        this.view = itemView;
        // No null check here; OperatingTimeClickListener skips a null callback.
        this.onClickListener = (Function1<OperatingTime, Unit>) onClickListener;
    }

    /** The slot view, under the name the schedule adapter reads. */
    public View getCustomItemView() {
        return view;
    }
}
