/*
 * Recomputes a reminder's interval in days when the period unit selection changes. It uses the
 * number typed in the value field and then refreshes the reminder summary.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import android.widget.EditText;

import app.model.period.Period;

import caltanor.fgl.com.caltanor.activities.ProductListReminderConfigActivity;
import caltanor.fgl.com.vasconcelos.R;

public final class PeriodChangeHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final ProductListReminderConfigActivity activity;

    public PeriodChangeHandler(ProductListReminderConfigActivity productListReminderConfigActivity) {
        super(1);
        this.activity = productListReminderConfigActivity;
    }

    @Override
    public Unit invoke(Integer object) {
        // The argument is used as the index into the activity's periodTypes.
        int changedIndex = ((Number)object).intValue();
        Period periodType = this.activity.periodTypes.get(changedIndex);
        EditText editText = (EditText)this.activity.findCachedView(R.id.periodValueEditText);
        Intrinsics.checkNotNullExpressionValue(editText, "periodValueEditText");
        // Empty or non-numeric text gives null, which clears timeInterval instead of throwing.
        Number value = StringsKt.toIntOrNull(editText.getText().toString());
        if (value != null) {
            int amount = value.intValue();
            // The interval is the typed count times the unit's days: 3 with a 7-day unit stores
            // 21.
            this.activity.timeInterval = amount * periodType.days;
        } else {
            this.activity.timeInterval = null;
        }
        this.activity.refreshReminderSummary();
        return Unit.INSTANCE;
    }
}
