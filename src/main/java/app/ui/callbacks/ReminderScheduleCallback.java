/*
 * Loads a saved reminder schedule into ProductListReminderConfigActivity. It stores the interval,
 * send time and weekday on the activity, then shows either the weekday picker or the period
 * controls to match. A null interval selects weekday mode; 7, 15 and 30 check the weekly, biweekly
 * or monthly button; any other interval opens the custom period inputs. The summary is refreshed
 * last, after every field is set, and an error leaves the screen untouched.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.dpro.widgets.WeekdaysPicker;

import java.util.Collections;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.ProductListReminderConfigActivity;
import caltanor.fgl.com.vasconcelos.R;

public final class ReminderScheduleCallback extends Lambda<Unit> implements Function4<Integer, Integer, String, String, Unit> {
    public final ProductListReminderConfigActivity activity;

    @Override
    public final Unit invoke(Integer weekday, Integer interval, String sendTime, String error) {
        if (error == null) {
            // The activity fields are set first because the branches below and
            // refreshReminderSummary read them back from the activity.
            this.activity.timeInterval = interval;
            this.activity.sendTime = sendTime;
            ((EditText) this.activity.findCachedView(R.id.notificationTimeEditText)).setText(this.activity.sendTime);
            this.activity.selectedWeekday = weekday;
            Integer timeInterval = this.activity.timeInterval;
            // A null interval means the reminder repeats on a weekday rather than on a period.
            if (timeInterval == null) {
                this.activity.showWeekdaysMode();
                Number selectedWeekday = this.activity.selectedWeekday;
                // With no stored weekday, the picker is left as it is.
                if (selectedWeekday != null) {
                    int day = selectedWeekday.intValue();
                    WeekdaysPicker weekdaysPicker = (WeekdaysPicker) this.activity.findCachedView(R.id.weekdaysPicker);
                    Objects.requireNonNull(weekdaysPicker);
                    // Exactly one day is selected, passed as a single-element list.
                    weekdaysPicker.setSelectedDays(Collections.singletonList(day));
                }
            } else if (timeInterval.intValue() != 7 && timeInterval.intValue() != 15 && timeInterval.intValue() != 30) {
                // any other interval is entered as a custom period
                this.activity.showPeriodMode();
                LinearLayout linearLayout = (LinearLayout) this.activity.findCachedView(R.id.otherPeriodContainer);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "otherPeriodContainer");
                // Visibility 0 is View.VISIBLE. It is set after showPeriodMode, so this is the
                // value the container keeps.
                linearLayout.setVisibility(0);
                // The interval is in days: the unit spinner starts on days (periodTypes[0]).
                ((Spinner) this.activity.findCachedView(R.id.periodTypeSpinner)).setSelection(0);
                // Example: an interval of 10 is not a preset, so the container is shown and the
                // value field reads "10".
                if (interval != null) {
                    ((EditText) this.activity.findCachedView(R.id.periodValueEditText)).setText(String.valueOf(interval.intValue()));
                }
            } else {
                RadioButton radioButton;
                // Only 7, 15 or 30 reach this point, so the final else handles 30.
                if (timeInterval.intValue() == 7) {
                    radioButton = (RadioButton) this.activity.findCachedView(R.id.weekly);
                    Intrinsics.checkNotNullExpressionValue(radioButton, "weekly");
                    radioButton.setChecked(true);
                } else if (timeInterval.intValue() == 15) {
                    radioButton = (RadioButton) this.activity.findCachedView(R.id.biweekly);
                    Intrinsics.checkNotNullExpressionValue(radioButton, "biweekly");
                    radioButton.setChecked(true);
                } else {
                    radioButton = (RadioButton) this.activity.findCachedView(R.id.monthly);
                    Intrinsics.checkNotNullExpressionValue(radioButton, "monthly");
                    radioButton.setChecked(true);
                }
                this.activity.showPeriodMode();
                LinearLayout periodContainer = (LinearLayout) this.activity.findCachedView(R.id.otherPeriodContainer);
                Intrinsics.checkNotNullExpressionValue(periodContainer, "otherPeriodContainer");
                // Visibility 4 is View.INVISIBLE, so the custom inputs are hidden but keep their
                // space in the layout.
                periodContainer.setVisibility(4);
            }
            // This runs for every successful branch, after the mode and the fields are set.
            this.activity.refreshReminderSummary();
        }
        return Unit.INSTANCE;
    }

    public ReminderScheduleCallback(ProductListReminderConfigActivity productListReminderConfigActivity) {
        super(4);
        this.activity = productListReminderConfigActivity;
    }
}
