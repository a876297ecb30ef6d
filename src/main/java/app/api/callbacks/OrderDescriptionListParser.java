package app.api.callbacks;

import java.util.List;
import java.util.Objects;

import app.json.types.OrderDescriptionListType;

import caltanor.fgl.com.caltanor.model.OrderDescription;

import org.json.JSONArray;

/**
 * Turns a JSON array into a list of OrderDescription and passes it to the listener.
 */
public final class OrderDescriptionListParser extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final CheckoutResultDispatcher listener;

    public OrderDescriptionListParser(CheckoutResultDispatcher checkoutResultDispatcher) {
        super(1);
        this.listener = checkoutResultDispatcher;
    }

    @Override
    public o0.m d(c0.k.b.a.c.a jsonArg) {
        c0.k.b.a.c.a json = jsonArg;
        o0.r.c.i.e(json, "it");
        OrderDescription.Companion companion = OrderDescription.Companion;
        JSONArray array = json.a();
        // Only checks that the companion is present; the list is parsed without it.
        Objects.requireNonNull(companion);
        o0.r.c.i.e(array, "json");
        // Success is reported as (list, null), matching the (null, message) shape used for errors.
        this.listener.handler.b((List) c0.d.a.a.b.L(array, new c0.l.c.k(), new OrderDescriptionListType().b, "gson.fromJson(json.toString(), type)"), null);
        return o0.m.a;
    }
}
