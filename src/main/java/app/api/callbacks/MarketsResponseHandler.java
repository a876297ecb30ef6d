/*
 * Success handler that reads the response body both as client address data and as a market list.
 * It first hands the whole JSON object to the ClientAddresss singleton and saves it. It then
 * converts the "markets" array to a List with Gson, using MarketListType, and passes that list
 * with a null error to the ResponseDispatcher's owner function.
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

import app.json.types.MarketListType;
import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.singletons.ClientAddresss;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MarketsResponseHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final ResponseDispatcher callback;

    @Override
    public Unit invoke(FuelJson obj) {
        FuelJson body = (FuelJson) obj;
        Intrinsics.checkNotNullParameter(body, "it");
        JSONObject json = body.obj();
        JSONArray safeJSONArray = CommonUtilsKt.getSafeJSONArray(json, "markets");

        ClientAddresss.Companion companion = ClientAddresss.Companion;
        // save() runs after instantiateWithJson so that the persisted state reflects this
        // response.
        companion.getInstance().instantiateWithJson(json);
        companion.getInstance().save();

        Market.Companion companion2 = Market.Companion;
        Objects.requireNonNull(companion2);
        // The element type comes from MarketListType's getType(); Gson's fromJson with a Type
        // returns an untyped object, hence the cast to List.
        List marketList = (List) new Gson().fromJson(String.valueOf(safeJSONArray), new MarketListType().getType());

        this.callback.owner.invoke(marketList, (Object) null);
        return Unit.INSTANCE;
    }

    public MarketsResponseHandler(ResponseDispatcher marketsRequestBinder) {
        super(1);
        this.callback = marketsRequestBinder;
    }
}
