/*
 * Success branch for MissingItemsFlowAction. It takes the "missing_items_options" array from the
 * response object and has Gson build a list of MissingItemOption using the generic type from
 * MissingItemOptionListType. It then passes that list, with a null second argument, to the
 * action's listener.
 */
package app.api.callbacks;

import java.util.List;

import caltanor.fgl.com.caltanor.model.MissingItemOption;

import org.json.JSONArray;

import com.github.kittinunf.fuel.json.FuelJson;
import com.google.gson.Gson;

import app.json.types.MissingItemOptionListType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MissingItemsSuccessHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {

    @Override
    public Unit invoke(FuelJson it) {
        try {
            // A missing key or a non-array value throws JSONException, which the catch rethrows as
            // is, so the listener is not called.
            JSONArray customBagsJson = it.obj().getJSONArray("missing_items_options");
            List<MissingItemOption> missingItemOptions = (List<MissingItemOption>) new Gson().fromJson(customBagsJson.toString(),
                    new MissingItemOptionListType().getType());
            callback.callback.invoke(missingItemOptions, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final MissingItemsFlowAction callback;

    public MissingItemsSuccessHandler(MissingItemsFlowAction missingItemsFlowAction) {
        super(1);
        callback = missingItemsFlowAction;
    }

    // Rethrows the original exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
