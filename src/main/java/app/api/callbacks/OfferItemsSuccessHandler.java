/*
 * Success branch that reads the "items" array from the response and has Gson build offer objects
 * from it. On each offer it then sets a product id and two OfferProduct values, taken from the raw
 * JSON item at the same position. The finished list goes, with a null second argument, to the
 * listener held by ErrorCallbackRequest.
 */
package app.api.callbacks;

import kotlin.collections.CollectionsKt;

import java.lang.reflect.Type;
import java.util.List;

import caltanor.fgl.com.caltanor.model.crm.OfferCRMPropz;
import caltanor.fgl.com.caltanor.model.crm.OfferProduct;

import org.json.JSONArray;
import org.json.JSONObject;

import com.github.kittinunf.fuel.json.FuelJson;
import com.google.gson.Gson;

import app.json.types.crm.OfferCRMPropzListType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OfferItemsSuccessHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {

    @Override
    public Unit invoke(FuelJson it) {
        try {
            JSONArray itemsJson = it.obj().getJSONArray("items");
            Gson gson = new Gson();
            Type type = new OfferCRMPropzListType().getType();
            List<OfferCRMPropz> offers = gson.fromJson(itemsJson.toString(), type);
            // Gson keeps array order, so offer i pairs with itemsJson element i; the third offer
            // reads element 2.
            int index = 0;
            for (OfferCRMPropz offer : offers) {
                int adPosition = index;
                index++;
                // The counter goes negative only if it wraps past Integer.MAX_VALUE;
                // throwIndexOverflow then throws, so the throw null is never reached.
                if (adPosition < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                JSONObject jsonItem = itemsJson.getJSONObject(adPosition);
                // Each item must hold a properties object with a PRODUCT_ID_INCLUSION string;
                // otherwise JSONException ends the loop and nothing reaches the listener.
                offer.setProductId(jsonItem.getJSONObject("properties").getString("PRODUCT_ID_INCLUSION"));
                offer.setOfferProduct1(new OfferProduct(jsonItem, "A"));
                offer.setOfferProduct2(new OfferProduct(jsonItem, "B"));
            }
            callback.callback.invoke(offers, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final ErrorCallbackRequest callback;

    public OfferItemsSuccessHandler(ErrorCallbackRequest errorCallbackRequest) {
        super(1);
        this.callback = errorCallbackRequest;
    }

    // Rethrows the original exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
