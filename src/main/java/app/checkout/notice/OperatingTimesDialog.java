/*
 * Lets the user pick one delivery time for an order. onCreate shows a progress dialog and requests
 * the market's times for the order's delivery method and neighbourhood. OperatingDaysCallback then
 * fills days, dayItems and the grid. selectedTime holds the current choice, which
 * ChangeHourClickListener passes to onTimeSelected before closing the dialog.
 */
package app.checkout.notice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import app.adapters.OperatingDayAdapter;
import app.api.callbacks.ReturnResultBinder;
import app.util.CommonUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import caltanor.fgl.com.caltanor.model.OperatingDay;
import caltanor.fgl.com.caltanor.model.OperatingTime;
import caltanor.fgl.com.caltanor.model.OrderDescription;
import caltanor.fgl.com.vasconcelos.R;

public final class OperatingTimesDialog extends Dialog {

    /**
     * Null unless set before the times arrive. Its value is given to each day adapter as the
     * initial selection.
     */
    public OperatingTime selectedTime;
    public final Context context;
    public final OrderDescription orderDescription;
    /**
     * May be null, in which case confirming only dismisses the dialog.
     */
    public final Function1<OperatingTime, Unit> onTimeSelected;
    /**
     * Holds one section adapter per day, in the same order as days. OperatingDaysCallback rebuilds
     * both lists.
     */
    public List<OperatingDayAdapter> dayItems;
    public List<OperatingDay> days;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hours_dialog);

        String marketId = String.valueOf(orderDescription.getMarketId());


        int neighborhoodId = orderDescription.getNeighborhoodId();
        int deliveryMethodId = orderDescription.getDeliveryMethodId();

        // OperatingDaysCallback closes this on every reply, success or error.
        CommonUtilsKt.showProgressDialog(context, "Aguarde");

        CommonUtilsKt.handleBearerRefreshJson(
                CommonUtilsKt.buildOAuthRequestWithDefaults(
                        "https://api.market.example/mapp/v2/markets/" + marketId + "/times",
                        null, null,
                        CollectionsKt.listOf(
                                new Pair<>("delivery_method_id", deliveryMethodId),
                                new Pair<>("neighborhood_id", neighborhoodId)),
                        3),
                new ReturnResultBinder(new OperatingDaysCallback(this)));

        ((Button) findViewById(R.id.changeHourButton)).setOnClickListener(new ChangeHourClickListener(this));

    }

    /**
     * The cast only narrows the wildcard: a function that accepts any supertype of OperatingTime
     * can be invoked with an OperatingTime.
     */
    @SuppressWarnings("unchecked")
    public OperatingTimesDialog(Context activityContext,
                                OrderDescription orderDescription,
                                Function1<? super OperatingTime, Unit> onTimeSelected) {
        super(activityContext, R.style.DeliveryMethodsDialog);
        this.context = activityContext;
        this.orderDescription = orderDescription;
        this.onTimeSelected = (Function1<OperatingTime, Unit>) onTimeSelected;
        // Both lists start empty, so the callback can clear and refill them without null checks.
        this.dayItems = new ArrayList<>();
        this.days = new ArrayList<>();
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }
}
