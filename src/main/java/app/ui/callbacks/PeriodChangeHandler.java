package app.ui.callbacks;

import android.widget.EditText;

import app.model.period.Period;

import caltanor.fgl.com.caltanor.activities.ProductListReminderConfigActivity;
import caltanor.fgl.com.vasconcelos.R;

public final class PeriodChangeHandler extends o0.r.c.j implements o0.r.b.l<Integer, o0.m> {
    public final ProductListReminderConfigActivity activity;

    public PeriodChangeHandler(ProductListReminderConfigActivity productListReminderConfigActivity) {
        super(1);
        this.activity = productListReminderConfigActivity;
    }

    @Override
    public Object d(Object object) {
        int changedIndex = ((Number)object).intValue();
        Period periodType = this.activity.periodTypes.get(changedIndex);
        EditText editText = (EditText)this.activity.findCachedView(R.id.periodValueEditText);
        o0.r.c.i.d(editText, "periodValueEditText");
        Number value = o0.x.h_2.E(editText.getText().toString());
        if (value != null) {
            int amount = value.intValue();
            this.activity.timeInterval = amount * periodType.days;
        } else {
            this.activity.timeInterval = null;
        }
        this.activity.refreshReminderSummary();
        return o0.m.a;
    }
}
