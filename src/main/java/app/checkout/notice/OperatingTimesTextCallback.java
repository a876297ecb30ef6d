/*
 * Handles the reply to NextOperatingTimesDialog's request by turning the days into HTML text, or
 * on error by telling the user and closing the dialog. It shares ToastHolder with
 * OperatingDaysCallback, so a new toast from either one cancels the one still showing.
 */
package app.checkout.notice;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import caltanor.fgl.com.caltanor.model.OperatingDay;
import caltanor.fgl.com.vasconcelos.R;

public final class OperatingTimesTextCallback implements Function2<List<? extends OperatingDay>, String, Unit> {
    public final NextOperatingTimesDialog dialog;

    @Override
    public Unit invoke(List<? extends OperatingDay> days, String error) {
        LinearLayout activityIndicator = (LinearLayout) dialog.findViewById(R.id.activityIndicator);
        // Hidden first, so the spinner goes away whatever the outcome.
        activityIndicator.setVisibility(View.GONE);

        if (error == null) {
            // Days are separated by a blank line, each one formatted by OperatingDayFormatter with
            // no truncation. A null list sets the text to null, emptying the view.
            String times = days != null
                    ? CollectionsKt.joinToString(days, "<br><br>", "", "", -1, "...", new OperatingDayFormatter(this))
                    : null;

            TextView operatingTimesTextView = (TextView) dialog.findViewById(R.id.operatingTimesTextView);
            operatingTimesTextView.setText(times != null ? CommonUtilsKt.parseHtml(times) : null);
        } else {
            Context context = dialog.context;
            // Replaces any toast still on screen
            Toast previousToast = ToastHolder.toast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            ToastHolder.toast = null;
            // A fixed message is shown instead of the error text, and then the dialog is dismissed
            // because it has nothing to show.
            Toast toast = Toast.makeText(context,
                    "Foi impossivel consultar os horários no momento, tente novamente mais tarde!", Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
            dialog.dismiss();
        }
        return Unit.INSTANCE;
    }

    public OperatingTimesTextCallback(NextOperatingTimesDialog dialog) {
        this.dialog = dialog;
    }
}
