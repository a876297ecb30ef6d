/*
 * Takes the coupon list fetched for the order finalization screen. On success it replaces the
 * activity's coupons with that list and recomputes the totals.
 */
package app.ui.callbacks;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.OrderFinalizationActivity;
import caltanor.fgl.com.caltanor.model.Coupon;

public final class CouponsCallback extends Lambda<Unit> implements Function2<List<? extends Coupon>, String, Unit> {

    public final OrderFinalizationActivity activity;

    public CouponsCallback(OrderFinalizationActivity orderFinalizationActivity) {

        super(2);
        this.activity = orderFinalizationActivity;
    }

    @Override
    public Unit invoke(List<? extends Coupon> result, String error) {

        // A reported error or a null list leaves the previous coupons and totals as they were.
        if (error == null && result != null) {
            // Clearing first means a repeated load replaces the coupons rather than adding
            // duplicates.
            this.activity.coupons.clear();
            this.activity.coupons.addAll(result);
            this.activity.updateTotals();
        }
        return Unit.INSTANCE;
    }
}
