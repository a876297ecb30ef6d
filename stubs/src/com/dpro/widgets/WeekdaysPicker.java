// Stand-in for the weekdays-picker widget (com.dpro.widgets, not served): a row of seven day buttons (Sunday first,
// Calendar.SUNDAY = 1 .. Calendar.SATURDAY = 7) that toggle on tap; selected days show as filled circles.
package com.dpro.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The attrs reach only LinearLayout, and none of the library widget's own XML attributes are read.
 * The highlight colour comes only from the theme's colorAccent, and Sunday is always first.
 */
public class WeekdaysPicker extends LinearLayout {
    private final boolean[] selected = new boolean[8];
    private final TextView[] dayViews = new TextView[8];
    private int highlightColor = 0xFF888888;
    private OnWeekdaysChangeListener listener;

    public WeekdaysPicker(Context context) {
        this(context, null);
    }

    public WeekdaysPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        TypedValue accent = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            highlightColor = accent.data;
        }
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setText(names[day].isEmpty() ? "" : names[day].substring(0, 1).toUpperCase());
            view.setContentDescription(names[day]);
            int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()));
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 12, 0, size / 12, 0);
            addView(view, params);
            final int clicked = day;
            view.setOnClickListener(v -> {
                selected[clicked] = !selected[clicked];
                refresh(clicked);
                if (listener != null) {
                    listener.onChange(this, clicked, getSelectedDays());
                }
            });
            dayViews[day] = view;
            refresh(day);
        }
    }

    public void setOnWeekdaysChangeListener(OnWeekdaysChangeListener listener) {
        this.listener = listener;
    }

    /** The selected days in week order. */
    public List<Integer> getSelectedDays() {
        List<Integer> days = new ArrayList<>();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            if (selected[day]) {
                days.add(day);
            }
        }
        return days;
    }

    /** Selects exactly these days (numbers outside 1..7 are ignored); the listener is not called. */
    public void setSelectedDays(List<Integer> days) {
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            selected[day] = days.contains(day);
            refresh(day);
        }
    }

    public boolean isSelectedDay(int day) {
        return day >= Calendar.SUNDAY && day <= Calendar.SATURDAY && selected[day];
    }

    private void refresh(int day) {
        TextView view = dayViews[day];
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(selected[day] ? highlightColor : Color.TRANSPARENT);
        circle.setStroke(2, highlightColor);
        view.setBackground(circle);
        view.setTextColor(selected[day] ? Color.WHITE : highlightColor);
        view.setSelected(selected[day]);
    }
}
