/*
 * Turns a successful JSON response into a list of MarketAppInfo entries and passes it to the
 * listener's callback with a null error. invoke delegates to invoke2, which reads the
 * market_app_infos array and lets MarketAppInfo.Companion.parseInfos build the list.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.utils.MarketAppInfo;

import org.json.JSONArray;
import org.json.JSONException;

public final class MarketAppInfoCallback extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final StatusResultBinder $listener;

    public MarketAppInfoCallback(StatusResultBinder statusResultBinder) {
        super(1);
        this.$listener = statusResultBinder;
    }

    @Override
    public Unit invoke(FuelJson json) {
        invoke2(json);
        return Unit.INSTANCE;
    }

    public final void invoke2(FuelJson it) {
        try {
            Intrinsics.checkNotNullParameter(it, "it");
            JSONArray marketAppInfos = it.obj().getJSONArray("market_app_infos");
            List<MarketAppInfo> parsed = MarketAppInfo.Companion.parseInfos(marketAppInfos);
            this.$listener.callback.invoke(parsed, null);
        } catch (JSONException e) {
            // A missing or non-array market_app_infos key ends here. The JSONException is rethrown
            // unchecked, and the listener gets no call.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
