/*
 * On success, treats the whole response body as a JSON array, converts it with Gson into a list
 * typed by DeliveryMethodListType and passes it to the owner's callback with null as the second
 * argument. An empty array gives an empty list, and a body that is not an array is not caught
 * here.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import java.util.List;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.json.types.DeliveryMethodListType;

import org.json.JSONArray;

public final class DeliveryMethodsParser extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final BrandRequestHandler owner;

    public DeliveryMethodsParser(BrandRequestHandler owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelJson json) {
        JSONArray array = json.array();
        List list = (List) new Gson().fromJson(array.toString(), new DeliveryMethodListType().getType());
        owner.callback.invoke(list, null);
        return Unit.INSTANCE;
    }
}
