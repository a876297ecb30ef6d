/*
 * Handles the schedule screen's fetch, which delivers the operating days, an optional special-day
 * notice and an error. On success it replaces the activity's day list and builds one
 * OperatingDayAdapter section per day into a fresh sectioned adapter. Each section is also
 * recorded in availableSlots, and all are shown in a 3-column grid. The special-day notice appears
 * at most once per activity. On error, the message is shown as a long toast.
 */
package app.ui.callbacks;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import android.app.AlertDialog;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.OperatingDayAdapter;
import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.ScheduleActivity;
import caltanor.fgl.com.caltanor.model.OperatingDay;
import caltanor.fgl.com.vasconcelos.R;

public final class ScheduleCallback extends Lambda<Unit> implements Function3<List<? extends OperatingDay>, String, String, Unit> {

    public final ScheduleActivity activity;

    public ScheduleCallback(ScheduleActivity scheduleActivity) {

        super(3);
        this.activity = scheduleActivity;
    }

    @Override
    public Unit invoke(List<? extends OperatingDay> result, String specialDay, String error) {

        CommonUtilsKt.dismissProgressDialog();
        if (error == null) {
            if (result != null) {
                // Both lists are cleared so a repeated load replaces the data rather than adding
                // to it. availableSlots stays index-aligned with operatingDays, one section per
                // day.
                this.activity.operatingDays.clear();
                this.activity.operatingDays.addAll(result);
                this.activity.availableSlots.clear();
                SectionedRecyclerViewAdapter adapter = new SectionedRecyclerViewAdapter();
                for (OperatingDay it : this.activity.operatingDays) {
                    // Each section gets the activity's current selectedTime and a callback that
                    // holds the shared adapter being built here.
                    OperatingDayAdapter state = new OperatingDayAdapter(it, this.activity, this.activity.selectedTime, new OperatingTimeCallback(this.activity, adapter));
                    this.activity.availableSlots.add(state);
                    adapter.addSection(state);
                }
                GridLayoutManager glm = new GridLayoutManager(this.activity, 3);
                // With 3 spans, the items the lookup widens fill a whole row, and the others sit
                // three to a row.
                glm.setSpanSizeLookup(new ProductSpanSizeLookup(adapter));
                RecyclerView recyclerView = (RecyclerView) this.activity.findCachedView(R.id.operatingTimesRecycleView);
                recyclerView.setLayoutManager(glm);
                ((RecyclerView) this.activity.findCachedView(R.id.operatingTimesRecycleView)).setHasFixedSize(true);
                RecyclerView recyclerView2 = (RecyclerView) this.activity.findCachedView(R.id.operatingTimesRecycleView);
                recyclerView2.setAdapter(adapter);
            }
            // alertShown keeps the notice from appearing again on later reloads. A null notice
            // shows nothing.
            if (!this.activity.alertShown && specialDay != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(R.string.aviso);
                builder.setMessage(specialDay);
                builder.setNeutralButton(R.string.ok, null);
                builder.create().show();
                this.activity.alertShown = true;
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        ScheduleActivity scheduleActivity = this.activity;
        // As elsewhere, the previous toast is cancelled and replaced in ToastHolder before the
        // error toast is shown.
        Toast previous = ToastHolder.toast;
        if (previous != null) {
            previous.cancel();
        }
        ToastHolder.toast = null;
        Toast toast = Toast.makeText(scheduleActivity, error, Toast.LENGTH_LONG);
        ToastHolder.toast = toast;
        if (toast != null) {
            toast.show();
        }
        return Unit.INSTANCE;
    }
}
