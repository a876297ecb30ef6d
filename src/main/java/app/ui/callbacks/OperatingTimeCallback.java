/*
 * Handles the choice of an operating time on the schedule screen. The chosen time becomes the
 * activity's selectedTime and is copied into every OperatingDayAdapter held in availableSlots. The
 * operating-times list is then told to redraw so every day list shows the same selection.
 */
package app.ui.callbacks;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import app.adapters.OperatingDayAdapter;
import caltanor.fgl.com.caltanor.activities.ScheduleActivity;
import caltanor.fgl.com.caltanor.model.OperatingTime;
import caltanor.fgl.com.vasconcelos.R;

public final class OperatingTimeCallback extends Lambda<Unit> implements Function1<OperatingTime, Unit> {
   public final ScheduleActivity activity;

   public OperatingTimeCallback(ScheduleActivity activity, SectionedRecyclerViewAdapter dialog) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Unit invoke(OperatingTime value) {
      OperatingTime time = (OperatingTime) value;
      // A null time is rejected with an exception before any state changes.
      Intrinsics.checkNotNullParameter(time, "operatingTime");
      ScheduleActivity activity = this.activity;
      activity.selectedTime = time;
      Iterator<OperatingDayAdapter> iterator = activity.availableSlots.iterator();

      while (iterator.hasNext()) {
         // Each day adapter gets the same instance, so the mark from an earlier choice is replaced
         // in every day list.
         iterator.next().selectedTime = activity.selectedTime;
      }

      RecyclerView recyclerView = (RecyclerView) activity.findCachedView(R.id.operatingTimesRecycleView);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "operatingTimesRecycleView");
      RecyclerView.Adapter adapter = recyclerView.getAdapter();
      if (adapter != null) {
         // A full refresh is used because the row that held the previous selection is not tracked
         // here.
         adapter.notifyDataSetChanged();
      }

      return Unit.INSTANCE;
   }
}
