/*
 * Success handler that uses Gson to decode the items array of a JSON response into
 * ProductDetailsPropz objects. It passes them to the owner's callback as (list, null); failures go
 * through ErrorMessageCallbackThree on the same owner type.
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

import app.json.types.ProductDetailsPropzListType;
import caltanor.fgl.com.caltanor.model.ProductDetailsPropz;

import org.json.JSONArray;

public final class ProductDetailsParser extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final ResultCallbackBinderB owner;

    @Override
    public Unit invoke(FuelJson o) {
        try {
            FuelJson response = (FuelJson) o;
            Intrinsics.checkNotNullParameter(response, "it");
            // A missing items key throws JSONException, which sneakyThrow rethrows without
            // declaring it, so the callback is skipped.
            JSONArray jSONArray = response.obj().getJSONArray("items");
            ProductDetailsPropz.ProductDetailsPropzCompanion productDetailsPropzCompanion = ProductDetailsPropz.Companion;
            Intrinsics.checkNotNullExpressionValue(jSONArray, "items");
            Objects.requireNonNull(productDetailsPropzCompanion);
            Intrinsics.checkNotNullParameter(jSONArray, "json");
            // Re-serializing the array lets Gson decode it with the list type from
            // ProductDetailsPropzListType. An element Gson cannot map raises JsonSyntaxException
            // here, and that also skips the callback.
            List list = (List) new Gson().fromJson(jSONArray.toString(), new ProductDetailsPropzListType().getType());

            this.owner.callback.invoke(list, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ProductDetailsParser(ResultCallbackBinderB resultCallbackBinderB) {
        super(1);
        this.owner = resultCallbackBinderB;
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
