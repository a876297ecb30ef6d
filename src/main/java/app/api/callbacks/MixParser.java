/*
 * Success handler that decodes the mixes array of a JSON response with Mix.Companion.parse and
 * hands the list to the owner's callback as (list, null).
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

public final class MixParser extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final ResultCallbackBinderD owner;

    @Override
    public Unit invoke(FuelJson o) {
        try {
            FuelJson response = (FuelJson) o;
            Intrinsics.checkNotNullParameter(response, "it");
            JSONObject b = response.obj();
            Mix.Companion mixParser = Mix.Companion;
            // A missing mixes key throws JSONException, which sneakyThrow rethrows unchecked, so
            // no callback runs for that response.
            JSONArray jSONArray = b.getJSONArray("mixes");
            Intrinsics.checkNotNullExpressionValue(jSONArray, "responseJSON.getJSONArray(\"mixes\")");
            // Parsing finishes before the callback runs. An exception from parse propagates
            // instead of reaching the callback.
            List<Mix> list = mixParser.parse(jSONArray);
            this.owner.callback.invoke(list, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public MixParser(ResultCallbackBinderD resultCallbackBinderD) {
        super(1);
        this.owner = resultCallbackBinderD;
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
