package app.api.callbacks;

import java.util.List;
import java.util.Objects;

import app.json.types.OrderDescriptionItemListType;

import caltanor.fgl.com.caltanor.model.OrderDescriptionItem;

import org.json.JSONArray;

/**
 * Turns a JSON array into a list of OrderDescriptionItem and passes it to the listener.
 */
public final class OrderDescriptionItemListParser extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final ProblemResultDispatcher listener;

    public OrderDescriptionItemListParser(ProblemResultDispatcher problemResultDispatcher) {
        super(1);
        this.listener = problemResultDispatcher;
    }

    @Override
    public o0.m d(c0.k.b.a.c.a jsonArg) {
        c0.k.b.a.c.a json = jsonArg;
        o0.r.c.i.e(json, "it");
        OrderDescriptionItem.Companion companion = OrderDescriptionItem.Companion;
        JSONArray array = json.a();
        // A null companion throws here, before parsing starts.
        Objects.requireNonNull(companion);
        o0.r.c.i.e(array, "json");
        // Success is (list, null); the parsed list is passed on as it is, so an empty array gives
        // an empty list.
        this.listener.handler.b((List) c0.d.a.a.b.L(array, new c0.l.c.k(), new OrderDescriptionItemListType().b, "gson.fromJson(json.toString(), type)"), null);
        return o0.m.a;
    }
}
