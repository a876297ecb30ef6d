package app.ui.callbacks;

import com.dpro.widgets.OnWeekdaysChangeListener;

import android.view.View;

import java.util.List;

import caltanor.fgl.com.caltanor.activities.ProductListReminderConfigActivity;

/**
 * Stores the tapped weekday and refreshes the reminder summary; the list argument is not used.
 */
public final class WeekdaySelectionListener implements OnWeekdaysChangeListener {
    public final ProductListReminderConfigActivity activity;

    @Override
    public final void a(View view, int i, List<Integer> list) {
        // Only the last tapped day is kept.
        this.activity.selectedWeekday = Integer.valueOf(i);
        this.activity.refreshReminderSummary();
    }

    public WeekdaySelectionListener(ProductListReminderConfigActivity productListReminderConfigActivity) {
        this.activity = productListReminderConfigActivity;
    }
}
