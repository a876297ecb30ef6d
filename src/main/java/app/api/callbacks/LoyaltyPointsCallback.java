package app.api.callbacks;

import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class LoyaltyPointsCallback extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final ResultCallbackBinder owner;

    @Override
    public Object d(Object o) {
        c0.k.b.a.c.a response = (c0.k.b.a.c.a) o;
        o0.r.c.i.e(response, "it");
        JSONObject json = response.b();
        // The callback gets whatever getSafeBoolean reads for the loyalty key of the response
        // body.
        this.owner.callback.d(CommonUtilsKt.getSafeBoolean(json, "loyalty"));
        return o0.m.a;
    }

    public LoyaltyPointsCallback(ResultCallbackBinder resultCallbackBinder) {
        super(1);
        this.owner = resultCallbackBinder;
    }
}
