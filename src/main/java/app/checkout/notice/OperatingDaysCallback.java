/*
 * Handles the result of the request made by OperatingTimesDialog, and always closes the progress
 * dialog first. On success it copies the days into the dialog, builds one OperatingDayAdapter
 * section per day and shows them in a two-column grid. On failure it shows the server's error text
 * as a toast. The dialog owns the days and dayItems lists, and every successful call rewrites
 * them.
 */
package app.checkout.notice;

import android.content.Context;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import app.adapters.OperatingDayAdapter;
import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import caltanor.fgl.com.caltanor.model.OperatingDay;
import caltanor.fgl.com.vasconcelos.R;

public final class OperatingDaysCallback implements Function3<List<? extends OperatingDay>, String, String, Unit> {
    public final OperatingTimesDialog dialog;

    @Override
    public Unit invoke(List<? extends OperatingDay> days, String marketId, String error) {
        // Runs before any branch, so the spinner opened in OperatingTimesDialog.onCreate also
        // closes on error.
        CommonUtilsKt.dismissProgressDialog();
        if (error == null) {
            // A null list with no error leaves the previous grid and lists untouched.
            if (days != null) {

                // Both lists are cleared before refilling, so a repeated call does not duplicate
                // days or sections.
                dialog.days.clear();
                dialog.days.addAll(days);
                dialog.dayItems.clear();
                SectionedRecyclerViewAdapter adapter = new SectionedRecyclerViewAdapter();
                for (OperatingDay day : dialog.days) {
                    // Picking a time makes it the selection of every section, so at most one
                    // time is selected across all days.
                    OperatingDayAdapter dayAdapter = new OperatingDayAdapter(day, dialog.context, dialog.selectedTime, new OperatingTimeSelectedHandler(dialog, adapter));
                    dialog.dayItems.add(dayAdapter);
                    adapter.addSection(dayAdapter);
                }


                int columnCount = 2;

                GridLayoutManager manager = new GridLayoutManager(dialog.context, columnCount);


                // Given the adapter, the lookup decides for each adapter position how many of the
                // two columns that row takes.
                DeliverySpanSizeLookup spannedLookup = new DeliverySpanSizeLookup(adapter);

                manager.setSpanSizeLookup(spannedLookup);

                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.operatingTimesRecycleView);
                recyclerView.setLayoutManager(manager);
                ((RecyclerView) dialog.findViewById(R.id.operatingTimesRecycleView)).setHasFixedSize(true);
                RecyclerView adapterRecyclerView = (RecyclerView) dialog.findViewById(R.id.operatingTimesRecycleView);
                adapterRecyclerView.setAdapter(adapter);
            }
        } else {
            Context context = dialog.context;
            // Replaces any toast still on screen
            Toast previousToast = ToastHolder.toast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            ToastHolder.toast = null;
            // Unlike OperatingTimesTextCallback, this shows the request's raw error string to the
            // user.
            Toast toast = Toast.makeText(context, error, Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        return Unit.INSTANCE;
    }

    public OperatingDaysCallback(OperatingTimesDialog dialog) {
        this.dialog = dialog;
    }
}
