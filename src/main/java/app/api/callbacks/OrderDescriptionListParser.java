/*
 * Success branch that converts the response's top-level JSON array into a List of OrderDescription
 * with Gson. It then passes the list to CheckoutResultDispatcher's handler, whose second slot
 * stays null on success.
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

import app.json.types.OrderDescriptionListType;

import caltanor.fgl.com.caltanor.model.OrderDescription;

import org.json.JSONArray;

public final class OrderDescriptionListParser extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final CheckoutResultDispatcher listener;

    public OrderDescriptionListParser(CheckoutResultDispatcher checkoutResultDispatcher) {
        super(1);
        this.listener = checkoutResultDispatcher;
    }

    @Override
    public Unit invoke(FuelJson jsonArg) {
        FuelJson json = jsonArg;
        Intrinsics.checkNotNullParameter(json, "it");
        OrderDescription.Companion companion = OrderDescription.Companion;
        // array() throws when the body is not a JSON array, so the handler is never called with a
        // partial list.
        JSONArray array = json.array();
        Objects.requireNonNull(companion);
        Intrinsics.checkNotNullParameter(array, "json");
        // The array is serialized back to text so Gson can map each element using the list type
        // token; an empty array gives an empty list.
        this.listener.handler.invoke((List) new Gson().fromJson(array.toString(), new OrderDescriptionListType().getType()), null);
        return Unit.INSTANCE;
    }
}
