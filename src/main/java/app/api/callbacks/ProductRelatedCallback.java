/*
 * Parses a product-detail response into the main item and its related products, then passes both
 * to the listener's parent function with a null third argument. invoke delegates to invoke2.
 * invoke2 reads the related array and the item object, then builds the related list with Gson
 * through the MixProductListType type. It builds the item with Product.Companion.fromJson.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import java.util.List;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.model.mixes.Product;

import app.json.types.mixes.MixProductListType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductRelatedCallback extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final RetryResultBinder $listener;

    public ProductRelatedCallback(RetryResultBinder retryResultBinder) {
        super(1);
        this.$listener = retryResultBinder;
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
            // Both lookups run before any parsing, so a missing related array or item object
            // throws JSONException; it is rethrown unchecked, and parent is not called.
            JSONArray relatedArray = json.getJSONArray("related");
            JSONObject itemJson = json.getJSONObject("item");
            Product.Companion companion = Product.Companion;
            Intrinsics.checkNotNullExpressionValue(relatedArray, "relatedArray");
            Intrinsics.checkNotNullParameter(relatedArray, "jsonArray");
            List related = (List) new Gson().fromJson(relatedArray.toString(),
                    new MixProductListType().getType());
            Intrinsics.checkNotNullExpressionValue(itemJson, "itemJson");
            Product item = companion.fromJson(itemJson);
            this.$listener.parent.invoke(item, related, null);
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
