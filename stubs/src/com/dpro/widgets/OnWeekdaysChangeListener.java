// Stand-in for the weekdays-picker widget (com.dpro.widgets, not served): told when the user taps a day.
package com.dpro.widgets;

import android.view.View;

import java.util.List;

public interface OnWeekdaysChangeListener {
    /** clickedDayOfWeek and selectedDays use java.util.Calendar day numbers (SUNDAY = 1 .. SATURDAY = 7). */
    void onChange(View view, int clickedDayOfWeek, List<Integer> selectedDays);
}
