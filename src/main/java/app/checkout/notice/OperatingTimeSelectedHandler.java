/*
 * Callback run when an operating time is picked in OperatingTimesDialog. It records the time on
 * the dialog, enables and recolours the change-hour button, copies the selection into each day
 * adapter and redraws the list. It reads the dialog's context and dayItems fields directly, so
 * these must be ready before the first pick.
 */
package app.checkout.notice;

import androidx.core.content.ContextCompat;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.OperatingDayAdapter;

import caltanor.fgl.com.caltanor.model.OperatingTime;
import caltanor.fgl.com.vasconcelos.R;

public final class OperatingTimeSelectedHandler extends Lambda<Unit> implements Function1<OperatingTime, Unit> {
    public final OperatingTimesDialog owner;

    public OperatingTimeSelectedHandler(OperatingTimesDialog owner, SectionedRecyclerViewAdapter delegate) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(OperatingTime operatingTime) {
        owner.selectedTime = operatingTime;

        Button changeHourButton = (Button) owner.findViewById(R.id.changeHourButton);
        changeHourButton.getBackground().setTint(ContextCompat.getColor(owner.context, R.color.app_color));
        changeHourButton.setEnabled(true);

        for (OperatingDayAdapter day : owner.dayItems) {
            // Each day adapter gets the same selection so the redraw below reflects one chosen
            // time across all days.
            day.selectedTime = owner.selectedTime;
        }

        RecyclerView.Adapter<?> adapter = ((RecyclerView) owner.findViewById(R.id.operatingTimesRecycleView)).getAdapter();
        if (adapter != null) {
            // A full refresh rebinds every row, since old and new selections may sit in different
            // sections; with no adapter set nothing is redrawn.
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
