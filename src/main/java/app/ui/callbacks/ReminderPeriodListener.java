/*
 * Recomputes the reminder interval each time the interval text changes. It multiplies the typed
 * count by the day length of the period selected in the spinner, then refreshes the summary.
 */
package app.ui.callbacks;

import kotlin.text.StringsKt;

import android.widget.Spinner;

import java.util.List;

import app.model.period.Period;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.ProductListReminderConfigActivity;
import caltanor.fgl.com.vasconcelos.R;

public final class ReminderPeriodListener extends Lambda<Unit> implements Function1<String, Unit> {
    public final ProductListReminderConfigActivity activity;

    @Override
    public Unit invoke(String text) {
        List<Period> list = this.activity.periodTypes;
        Spinner spinner = (Spinner) this.activity.findCachedView(R.id.periodTypeSpinner);
        Period period = list.get(spinner.getSelectedItemPosition());
        // Text that is not a whole number, including empty text, sets the interval to null. For
        // example, "3" with a 7-day period gives 21, while "3a" gives null.
        Number number = StringsKt.toIntOrNull(text);
        if (number != null) {
            this.activity.timeInterval = number.intValue() * period.days;
        } else {
            this.activity.timeInterval = null;
        }
        this.activity.refreshReminderSummary();
        return Unit.INSTANCE;
    }

    public ReminderPeriodListener(ProductListReminderConfigActivity productListReminderConfigActivity) {
        super(1);
        this.activity = productListReminderConfigActivity;
    }
}
