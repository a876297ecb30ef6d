/*
 * Receives either the market's payment types or an error message for the market info screen. On
 * success the list is grouped by kind through PaymentType.Companion.groupByKind and shown by a
 * PaymentTypeAdapter in the payments RecyclerView. On error the error text itself is toasted,
 * replacing any toast held in ToastHolder.
 */
package app.ui.callbacks;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PaymentTypeAdapter;
import app.adapters.PaymentTypeItem;
import app.api.callbacks.ToastHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.MarketInfoActivity;
import caltanor.fgl.com.caltanor.model.PaymentType;
import caltanor.fgl.com.vasconcelos.R;

public final class PaymentTypesCallback extends Lambda<Unit> implements Function2<List<? extends PaymentType>, String, Unit> {
    public final MarketInfoActivity activity;

    @Override
    public Unit invoke(List<? extends PaymentType> payments, String error) {
        // Only a null error counts as success; the payments list is then passed on without its own
        // null check.
        if (error == null) {
            List<PaymentTypeItem> paymentList = PaymentType.Companion.groupByKind((List) payments);
            PaymentTypeAdapter adapter = new PaymentTypeAdapter(paymentList, null, 2);
            // The view is fetched through the activity's cached-view lookup, and each successful
            // call installs a fresh adapter instead of updating the old one.
            RecyclerView recyclerPagamentos = (RecyclerView) this.activity._$_findCachedViewById(R.id.recyclerPagamentos);
            recyclerPagamentos.setAdapter(adapter);
        } else {
            MarketInfoActivity context = this.activity;
            Toast previous = ToastHolder.toast;
            if (previous != null) {
                previous.cancel();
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

    public PaymentTypesCallback(MarketInfoActivity activity) {
        super(2);
        this.activity = activity;
    }
}
