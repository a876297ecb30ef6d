/*
 * Lets the user pick a delivery time. onCreate asks the backend for the market's available times
 * for the order's delivery method and the client's neighborhood, and shows a progress dialog while
 * ScheduleCallback handles the reply. Once selectedTime holds a slot, continueToUserInfo writes
 * its start and end into the shared order and moves on to the information screen. When the stored
 * LOGGED flag is not set, it goes through phone login first, and onPhoneNumberReady resumes the
 * same navigation. Views are looked up through a per-activity cache.
 */
package caltanor.fgl.com.caltanor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.github.kittinunf.fuel.core.Request;
import com.google.gson.Gson;

import app.adapters.OperatingDayAdapter;
import app.catalog.AppPreferences;
import app.catalog.SessionCache;
import app.api.callbacks.PhoneSession;
import app.api.callbacks.ReturnResultBinder;
import app.api.callbacks.ToastHolder;
import app.ui.callbacks.PhoneLoginActivity;
import app.ui.callbacks.ScheduleCallback;
import app.util.CommonUtilsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.DeliveryMethod;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.model.OperatingDay;
import caltanor.fgl.com.caltanor.model.OperatingTime;
import caltanor.fgl.com.caltanor.singletons.ClientAddresss;
import caltanor.fgl.com.caltanor.singletons.Order;
import caltanor.fgl.com.vasconcelos.R;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleActivity extends PhoneLoginActivity {
    /**
     * Null until a slot is chosen, and continueToUserInfo will not move on while it is null.
     */
    public OperatingTime selectedTime;

    /**
     * Built in onCreate and reused both after a direct continue and after phone login.
     */
    public Intent nextActivityIntent;

    public HashMap viewCache;

    public List<OperatingDay> operatingDays = new ArrayList<>();

    public List<OperatingDayAdapter> availableSlots = new ArrayList<>();

    public boolean hasLoaded;

    /** Set once the special-day notice of the times reply has been shown. */
    public boolean alertShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_activity);
        nextActivityIntent = new Intent(this, InformationActivity.class);

        // Same market lookup as the search screen: session cache first, then the stored JSON. A
        // read or parse failure clears the cache and gives null.
        Market marketId = SessionCache.cachedMarket;
        if (marketId == null) {
            try {
                AppPreferences db = CaltanorApplication.Companion.getDatabase();
                if (db.getString("CURRENT_MARKET_V7").length() == 0) {
                    marketId = null;
                } else {
                    Market.Companion companion = Market.Companion;
                    String str = db.getString("CURRENT_MARKET_V7");
                    Objects.requireNonNull(companion);
                    Intrinsics.checkNotNullParameter(str, "jp");
                    marketId = new Gson().fromJson(str, Market.class);
                    SessionCache.cachedMarket = marketId;
                }
            } catch (Exception ignored) {
                marketId = null;
                SessionCache.cachedMarket = null;
            }
        }
        // With no market, the ID is empty and the times URL gets an empty path segment.
        String id = marketId != null ? marketId.getId() : null;
        if (id == null) {
            id = "";
        }

        int neighborhoodId = ClientAddresss.Companion.getInstance().getNeighborhoodId();
        DeliveryMethod delivery = Order.Companion.getInstance().getDeliveryMethod();
        // The delivery method ID is sent as 0 when the order has no delivery method yet.
        int deliveryId = delivery != null ? delivery.getId() : 0;
        // The dialog is opened here and is not closed by this method.
        CommonUtilsKt.showProgressDialog((Context) this, (String) "Verificando os horários disponíveis...");
        ScheduleCallback callback = new ScheduleCallback(this);
        Intrinsics.checkNotNullParameter(id, "marketId");
        Intrinsics.checkNotNullParameter(callback, "callBack");
        Pair[] params = new Pair[2];
        params[0] = new Pair<>("delivery_method_id", deliveryId);
        params[1] = new Pair<>("neighborhood_id", neighborhoodId);
        String url = "https://api.backend.example/mapp/v2/markets/" + id + "/times";
        // Sent with delivery_method_id and neighborhood_id as parameters. The JSON reply goes
        // through the bearer-refresh helper to ScheduleCallback.
        Request request = CommonUtilsKt.buildOAuthRequestWithDefaults(url, null, null, CollectionsKt.listOf(params), 3);
        CommonUtilsKt.handleBearerRefreshJson(request, new ReturnResultBinder(callback));
    }

    /**
     * Behaves like the back button and returns to the previous screen.
     */
    public final void agendamentoToCarrinho(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.onBackPressed();
    }

    /**
     * Converts the chosen slot's start and end to ISO 8601 text, using an empty string for a
     * missing date. For example, a slot with a start but no end stores the start text and "".
     */
    public final void continueToUserInfo(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        OperatingTime selected = this.selectedTime;
        if (selected != null) {
            String endText = "";
            Date started;
            String startText;
            if (selected != null && (started = selected.getStartTime()) != null) {
                startText = CommonUtilsKt.toISO8601Date(started);
            } else {
                startText = "";
            }

            OperatingTime current = this.selectedTime;
            if (current != null) {
                Date ended = current.getEndTime();
                if (ended != null) {
                    endText = CommonUtilsKt.toISO8601Date(ended);
                }
            }

            Order.Companion.getInstance().setDeliveryTimes(startText, endText);
            // The preferences store is created on first use from the application context, so the
            // login check works even when nothing created the store earlier.
            if (PhoneSession.store == null) {
                Context context = CaltanorApplication.Companion.getAppContext();
                PhoneSession.store = new AppPreferences(context);
            }
            AppPreferences store = PhoneSession.store;
            // When LOGGED is true the user goes straight on. When it is false or the store is
            // missing, phone login starts, and onPhoneNumberReady continues afterwards.
            boolean save = store != null ? store.getBoolean("LOGGED") : false;
            if (save) {
                this.startActivity(this.nextActivityIntent);
            } else {
                this.startPhoneLogin();
            }

        } else {
            // Without a selection, any toast on screen is replaced by a prompt asking the user to
            // pick a time.
            Intrinsics.checkNotNullParameter(this, "context");
            Toast previousToast = ToastHolder.toast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(this, "Por favor, selecione um horário.", Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
    }

    @Override
    public void onPhoneNumberReady(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.startActivity(this.nextActivityIntent);
    }

    /**
     * Creates the cache on first use, then returns the cached view or looks it up and stores it. A
     * null result is stored but looked up again on the next call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();

        View third = (View)this.viewCache.get(viewId);
        if (third == null) {
            third = this.findViewById(viewId);
            this.viewCache.put(viewId, third);
        }

        return third;
    }
}
