/*
 * Handles the result of loading a market's operating days. With no error, it formats the days into
 * the tvFuncionamento view of MarketInfoActivity. Otherwise it shows the error text in a long
 * toast that replaces any toast held by ToastHolder.
 */
package app.ui.callbacks;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import app.api.callbacks.ToastHolder;

import java.util.List;

import caltanor.fgl.com.caltanor.activities.MarketInfoActivity;
import caltanor.fgl.com.caltanor.model.OperatingDay;
import caltanor.fgl.com.vasconcelos.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class OperatingDayCallback extends Lambda<Unit>
        implements Function3<List<? extends OperatingDay>, String, String, Unit> {
    public final MarketInfoActivity marketInfoActivity;

    @Override
    public Unit invoke(List<? extends OperatingDay> operatingDays, String id, String error) {
        // Only the error argument picks the branch; operatingDays goes to formatDays with no null
        // check.
        if (error == null) {
            TextView tvFuncionamento = (TextView) marketInfoActivity._$_findCachedViewById(R.id.tvFuncionamento);
            tvFuncionamento.setText(OperatingDay.Companion.formatDays((List) operatingDays));
        } else {
            Context context = marketInfoActivity;
            // The previous shared toast is cancelled first, so only one message shows at a time.
            Toast previousToast = ToastHolder.toast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(context, error, Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        return Unit.INSTANCE;
    }

    public OperatingDayCallback(MarketInfoActivity marketInfoActivity) {
        super(3);
        this.marketInfoActivity = marketInfoActivity;
    }
}
