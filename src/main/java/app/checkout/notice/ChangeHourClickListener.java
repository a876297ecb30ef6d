/*
 * Confirms an OperatingTimesDialog: hands its selected time to its callback, if there is one, then
 * closes the dialog.
 */
package app.checkout.notice;

import android.view.View;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import caltanor.fgl.com.caltanor.model.OperatingTime;

public final class ChangeHourClickListener implements View.OnClickListener {
    public final OperatingTimesDialog dialog;

    @Override
    public final void onClick(View v) {
        Function1<OperatingTime, Unit> onTimeSelected = dialog.onTimeSelected;
        if (onTimeSelected != null) {
            OperatingTime selectedTime = dialog.selectedTime;
            // If a callback is set but no time is selected, this throws NullPointerException, so
            // the dialog is not dismissed.
            Objects.requireNonNull(selectedTime);
            onTimeSelected.invoke(selectedTime);
        }
        dialog.dismiss();
    }

    public ChangeHourClickListener(OperatingTimesDialog dialog) {
        this.dialog = dialog;
    }
}
