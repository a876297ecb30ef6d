/*
 * Keeps the reminder weekday picker to at most one selected day and copies that day into the
 * activity's selectedWeekday field.
 */
package app.ui.callbacks;

import com.dpro.widgets.OnWeekdaysChangeListener;
import com.dpro.widgets.WeekdaysPicker;

import android.view.View;

import java.util.Collections;
import java.util.List;

import caltanor.fgl.com.caltanor.activities.ProductListReminderConfigActivity;

/**
 * Stores the tapped weekday (none when the tap unselected it) and refreshes the reminder summary.
 */
public final class WeekdaySelectionListener implements OnWeekdaysChangeListener {
    public final ProductListReminderConfigActivity activity;

    @Override
    public final void onChange(View view, int i, List<Integer> list) {
        // list is the picker's selection after the tap, and it contains the tapped day i only if
        // the tap selected it. Example: with Monday selected, tapping Wednesday gives both days,
        // and only Wednesday is kept.
        this.activity.selectedWeekday = list.contains(i) ? Integer.valueOf(i) : null;
        ((WeekdaysPicker) view).setSelectedDays(list.contains(i) ? Collections.singletonList(i) : Collections.<Integer>emptyList());
        // The summary is refreshed after the field is updated, so it reads the new day.
        this.activity.refreshReminderSummary();
    }

    public WeekdaySelectionListener(ProductListReminderConfigActivity productListReminderConfigActivity) {
        this.activity = productListReminderConfigActivity;
    }
}
