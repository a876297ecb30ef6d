/*
 * Turns a successful JSON response into a list of OperatingDay entries plus an optional message.
 * It passes both to the listener's three-argument callback, with null in the error slot. invoke
 * delegates to invoke2, which reads the operating_times array through
 * OperatingDay.Companion.parseDays and the message through a CommonUtilsKt helper.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.model.OperatingDay;

import app.util.CommonUtilsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OperatingDaysCallback extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final ReturnResultBinder $listener;

    public OperatingDaysCallback(ReturnResultBinder returnResultBinder) {
        super(1);
        this.$listener = returnResultBinder;
    }

    @Override
    public Unit invoke(FuelJson json) {
        invoke2(json);
        return Unit.INSTANCE;
    }

    public final void invoke2(FuelJson it) {
        try {
            Intrinsics.checkNotNullParameter(it, "it");
            JSONObject json = it.obj();
            OperatingDay.Companion companion = OperatingDay.Companion;
            // getJSONArray throws JSONException when operating_times is missing or is not an
            // array. That exception is rethrown unchecked, and the callback is skipped.
            JSONArray operatingTimes = json.getJSONArray("operating_times");
            Intrinsics.checkNotNullExpressionValue(operatingTimes, "json.getJSONArray(\"operating_times\")");
            List<OperatingDay> days = companion.parseDays(operatingTimes);
            // The message uses a separate lookup helper rather than getJSONArray's required
            // lookup, and it is passed second, between the days and the null error.
            String message = CommonUtilsKt.getSafeString(json, "message");
            this.$listener.callback.invoke(days, message, null);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
