/*
 * Reacts to the reminder period radio group. Each of the three fixed choices stores a preset
 * number of days and hides the custom period row. Any other choice shows that row, prefilled with
 * the current interval. Both paths end by refreshing the reminder summary.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import caltanor.fgl.com.caltanor.activities.ProductListReminderConfigActivity;
import caltanor.fgl.com.vasconcelos.R;

public final class PeriodRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ProductListReminderConfigActivity activity;

    public PeriodRadioListener(ProductListReminderConfigActivity productListReminderConfigActivity) {
        this.activity = productListReminderConfigActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int n) {
        int days;
        // Nested checks map ids to days: biweekly 15, monthly 30, weekly 7. Any other id,
        // including -1 when the selection is cleared, falls into the custom branch.
        if (n != R.id.biweekly) {
            if (n != R.id.monthly) {
                if (n != R.id.weekly) {
                    LinearLayout linearLayout = (LinearLayout)this.activity.findCachedView(R.id.otherPeriodContainer);
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "otherPeriodContainer");
                    // 0 is VISIBLE.
                    linearLayout.setVisibility(0);
                    // The field gets a number of days, so the unit goes back to days (periodTypes[0]).
                    ((Spinner) this.activity.findCachedView(R.id.periodTypeSpinner)).setSelection(0);
                    Number timeInterval = this.activity.timeInterval;
                    // A null interval leaves the field text as it was.
                    if (timeInterval != null) {
                        int value = timeInterval.intValue();
                        ((EditText)this.activity.findCachedView(R.id.periodValueEditText)).setText((CharSequence)String.valueOf(value));
                    }
                    this.activity.refreshReminderSummary();
                    // Returns early so the preset assignment below cannot overwrite the interval.
                    return;
                }
                days = 7;
            } else {
                days = 30;
            }
        } else {
            days = 15;
        }
        this.activity.timeInterval = days;
        LinearLayout linearLayout = (LinearLayout)this.activity.findCachedView(R.id.otherPeriodContainer);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "otherPeriodContainer");
        // 4 is INVISIBLE, which hides the row but keeps its space, unlike GONE.
        linearLayout.setVisibility(4);
        this.activity.refreshReminderSummary();
    }
}
