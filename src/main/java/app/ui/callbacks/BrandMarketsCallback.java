/*
 * Handles the result of loading a brand's markets for BrandInfoActivity. On failure it shows a
 * long toast through the shared ToastHolder slot. On success it replaces the activity's market
 * list and rebuilds the market spinner from that list. The spinner names are built from
 * activity.markets in order, so spinner position i corresponds to markets.get(i) for the selection
 * listener.
 */
package app.ui.callbacks;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import app.api.callbacks.ToastHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.BrandInfoActivity;
import caltanor.fgl.com.caltanor.model.SimplifiedMarket;
import caltanor.fgl.com.vasconcelos.R;

public final class BrandMarketsCallback extends Lambda<Unit> implements Function2<List<? extends SimplifiedMarket>, String, Unit> {
    public final BrandInfoActivity activity;

    @Override
    public final Unit invoke(List<? extends SimplifiedMarket> loadedMarkets, String error) {
        // A null list counts as a failure even when no error text is given; error is then null,
        // and Java string concatenation appends the word null to the message.
        if (error != null || loadedMarkets == null) {
            BrandInfoActivity brandInfoActivity = this.activity;
            String message = "Erro ao carregar os mercados. " + error;
            Intrinsics.checkNotNullParameter(brandInfoActivity, "context");
            // only one toast is kept on screen at a time
            Toast toast = ToastHolder.toast;
            if (toast != null) {
                toast.cancel();
            }
            // The slot is cleared before makeText, so the shared field never keeps pointing at the
            // toast that was just cancelled.
            ToastHolder.toast = null;
            Toast newToast = Toast.makeText(brandInfoActivity, message, Toast.LENGTH_LONG);
            ToastHolder.toast = newToast;
            if (newToast != null) {
                newToast.show();
            }
        } else {
            // The list is cleared and refilled in place rather than replaced, so anything holding
            // this same list object sees the new markets.
            this.activity.markets.clear();
            this.activity.markets.addAll(loadedMarkets);
            BrandInfoActivity brandInfoActivity = this.activity;
            Iterable markets = brandInfoActivity.markets;
            // collectionSizeOrDefault presizes the list to the collection's size; the default of
            // 10 applies only to a non-Collection iterable.
            Collection marketNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(markets, 10));
            for (SimplifiedMarket market : (Iterable<SimplifiedMarket>) markets) {
                marketNames.add(market.getName());
            }
            ArrayAdapter adapter = new ArrayAdapter(brandInfoActivity, R.layout.spaced_spinner_item, (List) marketNames);
            Spinner spinner = (Spinner) brandInfoActivity.findViewCached(R.id.marketsSpinner);
            Intrinsics.checkNotNullExpressionValue(spinner, "marketsSpinner");
            spinner.setAdapter(adapter);
            Spinner listenerSpinner = (Spinner) brandInfoActivity.findViewCached(R.id.marketsSpinner);
            Intrinsics.checkNotNullExpressionValue(listenerSpinner, "marketsSpinner");
            // The listener is attached after the adapter and is given the activity, which owns the
            // markets list that the spinner positions index into.
            listenerSpinner.setOnItemSelectedListener(new MarketSpinnerListener(brandInfoActivity));
        }
        return Unit.INSTANCE;
    }

    public BrandMarketsCallback(BrandInfoActivity brandInfoActivity) {
        super(2);
        this.activity = brandInfoActivity;
    }
}
