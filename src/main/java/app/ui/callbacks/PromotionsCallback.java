/*
 * Handles the promotions fetch from the main menu. After closing the progress dialog, it opens the
 * promotions screen when promotions came back. Otherwise it shows a short sem_promos toast through
 * the shared ToastHolder.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import caltanor.fgl.com.caltanor.activities.MenuGeralActivity;
import caltanor.fgl.com.caltanor.activities.PromotionsActivity;
import caltanor.fgl.com.vasconcelos.R;

public final class PromotionsCallback implements Function2<List<?>, String, Unit> {

    public final MenuGeralActivity activity;

    @Override
    public final Unit invoke(List<?> result, String error) {

        CommonUtilsKt.dismissProgressDialog();
        // An error and an empty list get the same toast.
        if (error != null || result.isEmpty()) {
            Context context = this.activity.getApplicationContext();
            // Cancelling the previous toast first keeps toasts from queueing up behind each other.
            Toast previous = ToastHolder.toast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(context, context.getString(R.string.sem_promos), Toast.LENGTH_SHORT);
            // The new toast is kept in ToastHolder so the next message can cancel it.
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
            return Unit.INSTANCE;
        }
        this.activity.startActivity(new Intent(this.activity, PromotionsActivity.class));
        return Unit.INSTANCE;
    }

    public PromotionsCallback(MenuGeralActivity activity) {

        this.activity = activity;
    }
}
