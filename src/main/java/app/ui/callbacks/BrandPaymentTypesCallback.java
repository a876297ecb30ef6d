/*
 * Runs the first step of the brand info loading chain for one market: it fills the payment types
 * list from the grouped payment types, then requests the market's operating times. The times
 * response goes to BrandOperatingTimesCallback through ReturnResultBinder, and that callback in
 * turn requests the ratings, so each successful step starts the next one with the same market id.
 * An error stops the chain at this step: it closes the progress dialog and shows the error as a
 * long toast, replacing any toast still held in ToastHolder.
 */
package app.ui.callbacks;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PaymentTypeAdapter;
import app.adapters.PaymentTypeItem;
import app.api.callbacks.ReturnResultBinder;
import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.BrandInfoActivity;
import caltanor.fgl.com.caltanor.model.PaymentType;
import caltanor.fgl.com.vasconcelos.R;

public final class BrandPaymentTypesCallback extends Lambda<Unit> implements Function2<List<? extends PaymentType>, String, Unit> {
    public final BrandInfoActivity activity;
    public final String marketId;

    @Override
    public final Unit invoke(List<? extends PaymentType> paymentTypes, String error) {
        // paymentTypes is checked before error, so the caller must pass a non-null list even when
        // it reports an error; otherwise this line throws.
        Intrinsics.checkNotNullParameter(paymentTypes, "paymentTypes");
        if (error == null) {
            // groupByKind turns the flat list into adapter items. A new adapter is built on every
            // call, so rows from an earlier load are not kept.
            List<PaymentTypeItem> items = PaymentType.Companion.groupByKind((List) paymentTypes);
            PaymentTypeAdapter paymentTypeAdapter = new PaymentTypeAdapter(items, null, 2);
            RecyclerView recyclerView = (RecyclerView) this.activity.findViewCached(R.id.paymentTypesRecyclerView);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "paymentTypesRecyclerView");
            recyclerView.setAdapter(paymentTypeAdapter);
            // The view is looked up again, and its layout manager is set on the same RecyclerView
            // right after the adapter.
            recyclerView = (RecyclerView) this.activity.findViewCached(R.id.paymentTypesRecyclerView);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "paymentTypesRecyclerView");
            recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
            BrandInfoActivity brandInfoActivity = this.activity;
            String marketId = this.marketId;
            Objects.requireNonNull(brandInfoActivity);
            BrandOperatingTimesCallback timesCallback = new BrandOperatingTimesCallback(brandInfoActivity, marketId);
            Intrinsics.checkNotNullParameter(marketId, "marketId");
            Intrinsics.checkNotNullParameter(timesCallback, "callBack");
            // The times request reuses the same marketId as its path segment, so both steps refer
            // to the same market; its two query pairs both carry null values.
            CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://backend.example/mapp/v2/markets/" + marketId + "/times", null, null,
                    CollectionsKt.listOf(new Pair[]{new Pair("delivery_method_id", null), new Pair("neighborhood_id", null)}), 3), new ReturnResultBinder(timesCallback));
        } else {
            // No later step starts on failure, so closing the dialog here ends the loading chain.
            CommonUtilsKt.dismissProgressDialog();
            BrandInfoActivity brandInfoActivity = this.activity;
            CharSequence message = error;
            Intrinsics.checkNotNullParameter(brandInfoActivity, "context");
            // only one toast is kept on screen at a time
            Toast toast = ToastHolder.toast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHolder.toast = null;
            Toast newToast = Toast.makeText(brandInfoActivity, message, Toast.LENGTH_LONG);
            ToastHolder.toast = newToast;
            if (newToast != null) {
                newToast.show();
            }
        }
        return Unit.INSTANCE;
    }

    public BrandPaymentTypesCallback(BrandInfoActivity brandInfoActivity, String str) {
        super(2);
        this.activity = brandInfoActivity;
        this.marketId = str;
    }
}
