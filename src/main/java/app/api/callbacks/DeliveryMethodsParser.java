package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import java.util.List;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.json.types.DeliveryMethodListType;

import org.json.JSONArray;

public final class DeliveryMethodsParser extends Lambda implements Function1<FuelJson, Unit> {
    public final DeliveryMethodsRequestHandler owner;

    public DeliveryMethodsParser(DeliveryMethodsRequestHandler owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * Nothing is caught here, so a parse failure propagates and the callback is never invoked.
     */
    @Override
    public Unit invoke(FuelJson json) {
        JSONArray array = json.array();
        List list = (List) c0.d.a.a.b.L(array, new Gson(), new DeliveryMethodListType().getType(), "gson.fromJson(json.toString(), type)");
        // Success always pairs the list with a null message.
        owner.callback.invoke(list, null);
        return Unit.INSTANCE;
    }
}
