/*
 * Success branch for flipbook lists. It takes the "flipbooks" array from the response object,
 * turns it back into text and lets Gson build the list with FlipbookListType. It then calls the
 * ResultHandlerFour callback with the list and null.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Objects;

import app.json.types.FlipbookListType;
import caltanor.fgl.com.caltanor.model.Flipbook;

import org.json.JSONArray;

public final class FlipbookListResponseHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final ResultHandlerFour handler;

    public FlipbookListResponseHandler(ResultHandlerFour resultHandlerFour) {
        super(1);
        this.handler = resultHandlerFour;
    }

    @Override // o0.r.b.l
    public Unit invoke(FuelJson o) {
        try {
            FuelJson json = (FuelJson) o;
            Intrinsics.checkNotNullParameter(json, "it");
            // obj() reads the body as a JSON object. getJSONArray throws JSONException when the
            // key is missing or is not an array, and that exception leaves invoke through rethrow
            // instead of reaching the callback.
            JSONArray jsonArray = json.obj().getJSONArray("flipbooks");
            Flipbook.FlipbookCompanion flipbookCompanion = Flipbook.Companion;
            Intrinsics.checkNotNullExpressionValue(jsonArray, "flipbooksJson");
            Objects.requireNonNull(flipbookCompanion);
            Intrinsics.checkNotNullParameter(jsonArray, "json");
            ResultHandlerFour resultHandlerFour = this.handler;
            // Turning the org.json array into a string lets Gson parse it; an empty array, "[]",
            // yields an empty list.
            List list = (List) new Gson().fromJson(jsonArray.toString(), new FlipbookListType().getType());

            resultHandlerFour.callback.invoke(list, null);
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
