/*
 * Handles a successful JSON response by reading its app_infos array, turning it into a list of
 * MarketAppInfo through MarketAppInfo.Companion.parseInfos, and passing that list to the owner's
 * callback. Any exception thrown while parsing or inside the callback leaves invoke unchanged
 * through rethrow.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import caltanor.fgl.com.caltanor.utils.MarketAppInfo;

import org.json.JSONArray;

public final class AppInfoListHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final StringFlowAction owner;

    public AppInfoListHandler(StringFlowAction owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelJson o) {
        try {
            FuelJson it = (FuelJson) o;
            Intrinsics.checkNotNullParameter(it, "it");
            // getJSONArray throws a JSONException when app_infos is missing or is not an array, so
            // a malformed body ends in an exception instead of a callback.
            JSONArray appInfosArray = it.obj().getJSONArray("app_infos");
            List<MarketAppInfo> appInfos = MarketAppInfo.Companion.parseInfos(appInfosArray);
            // The second argument is always null on this path.
            this.owner.callback.invoke(appInfos, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
