/*
 * Success branch for ResultHandlerTwo. It reads the "mixes" array from the response object, hands
 * it to Mix.Companion.parse and calls the callback with the mixes and null. This matches
 * RefreshErrorHandler, which sends an empty list and a message on failure.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import caltanor.fgl.com.caltanor.model.mixes.Mix;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MixListRefreshHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final ResultHandlerTwo handler;

    public MixListRefreshHandler(ResultHandlerTwo resultHandlerTwo) {
        super(1);
        this.handler = resultHandlerTwo;
    }

    @Override // o0.r.b.l
    public Unit invoke(FuelJson o) {
        try {
            FuelJson json = (FuelJson) o;
            Intrinsics.checkNotNullParameter(json, "it");
            JSONObject responseJSON = json.obj();
            Mix.Companion mixParser = Mix.Companion;
            // getJSONArray throws JSONException if "mixes" is absent or is not an array. rethrow
            // lets that exception escape invoke unchanged, so in that case the callback is not
            // called at all.
            JSONArray jsonArray = responseJSON.getJSONArray("mixes");
            Intrinsics.checkNotNullExpressionValue(jsonArray, "responseJSON.getJSONArray(\"mixes\")");
            List<Mix> mixes = mixParser.parse(jsonArray);
            ResultHandlerTwo resultHandlerTwo = this.handler;
            resultHandlerTwo.callback.invoke(mixes, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
