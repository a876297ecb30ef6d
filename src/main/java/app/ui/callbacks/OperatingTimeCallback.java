package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import app.adapters.OperatingDayAdapter;
import caltanor.fgl.com.caltanor.activities.ScheduleActivity;
import caltanor.fgl.com.caltanor.model.OperatingTime;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Records the picked operating time on the schedule screen and passes it to every day adapter.
 */
public final class OperatingTimeCallback extends o0.r.c.j implements o0.r.b.l<OperatingTime, o0.m> {
   public final ScheduleActivity activity;

   public OperatingTimeCallback(ScheduleActivity activity, k0.a.a.a.d dialog) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object d(Object value) {
      OperatingTime time = (OperatingTime) value;
      o0.r.c.i.e(time, "operatingTime");
      ScheduleActivity activity = this.activity;
      activity.selectedTime = time;
      Iterator<OperatingDayAdapter> iterator = activity.availableSlots.iterator();

      while (iterator.hasNext()) {
         // Every adapter gets the same time, so all of them hold the same selection.
         iterator.next().selectedTime = activity.selectedTime;
      }

      RecyclerView recyclerView = (RecyclerView) activity.findCachedView(R.id.operatingTimesRecycleView);
      o0.r.c.i.d(recyclerView, "operatingTimesRecycleView");
      RecyclerView.g adapter = recyclerView.getAdapter();
      if (adapter != null) {
         // The whole list is redrawn because any day's highlight may have changed; nothing happens
         // when no adapter is set.
         adapter.notifyDataSetChanged();
      }

      return o0.m.a;
   }
}
