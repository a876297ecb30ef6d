/*
 * Success branch that converts the response's top-level JSON array into a List of
 * OrderDescriptionItem with Gson. It then hands the list to ProblemResultDispatcher's handler,
 * with null as the error argument.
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

import app.json.types.OrderDescriptionItemListType;

import caltanor.fgl.com.caltanor.model.OrderDescriptionItem;

import org.json.JSONArray;

public final class OrderDescriptionItemListParser extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final ProblemResultDispatcher listener;

    public OrderDescriptionItemListParser(ProblemResultDispatcher problemResultDispatcher) {
        super(1);
        this.listener = problemResultDispatcher;
    }

    @Override
    public Unit invoke(FuelJson jsonArg) {
        FuelJson json = jsonArg;
        Intrinsics.checkNotNullParameter(json, "it");
        OrderDescriptionItem.Companion companion = OrderDescriptionItem.Companion;
        // array() throws when the body is not a JSON array, so an object response fails here
        // before the handler is reached.
        JSONArray array = json.array();
        // The companion is only null-checked; the parse below does not use it.
        Objects.requireNonNull(companion);
        Intrinsics.checkNotNullParameter(array, "json");
        // The array is turned back into text and reparsed by Gson with the list type token, so an
        // array of two objects yields a two-element list.
        this.listener.handler.invoke((List) new Gson().fromJson(array.toString(), new OrderDescriptionItemListType().getType()), null);
        return Unit.INSTANCE;
    }
}
