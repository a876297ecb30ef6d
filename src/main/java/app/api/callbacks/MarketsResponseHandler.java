package app.api.callbacks;

import java.util.List;
import java.util.Objects;

import app.json.types.MarketListType;
import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.singletons.ClientAddresss;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stores the address data from the response, then passes the body's "markets" array to the
 * callback as a list of Market.
 */
public final class MarketsResponseHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final MarketsRequestBinder callback;

    @Override
    public Object d(Object obj) {
        c0.k.b.a.c.a body = (c0.k.b.a.c.a) obj;
        o0.r.c.i.e(body, "it");
        JSONObject json = body.b();
        JSONArray safeJSONArray = CommonUtilsKt.getSafeJSONArray(json, "markets");

        ClientAddresss.Companion companion = ClientAddresss.Companion;
        // The shared ClientAddresss instance is loaded from the whole body and saved before the
        // markets are delivered. This happens even when the market list is empty.
        companion.getInstance().instantiateWithJson(json);
        companion.getInstance().save();

        Market.Companion companion2 = Market.Companion;
        Objects.requireNonNull(companion2);
        List marketList = (List) new c0.l.c.k().d(String.valueOf(safeJSONArray), new MarketListType().b);

        this.callback.callback.b(marketList, (Object) null);
        return o0.m.a;
    }

    public MarketsResponseHandler(MarketsRequestBinder marketsRequestBinder) {
        super(1);
        this.callback = marketsRequestBinder;
    }
}
