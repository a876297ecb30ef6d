package app.api.callbacks;

import java.util.List;

import caltanor.fgl.com.caltanor.model.SimplifiedMarket;

public final class MarketListParser2 extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final PageLoadFlowAction owner;

    public MarketListParser2(PageLoadFlowAction owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * The success path reports the parsed markets with a null error and has no failure branch.
     */
    @Override
    public Object d(Object o) {
        c0.k.b.a.c.a it = (c0.k.b.a.c.a) o;
        o0.r.c.i.e(it, "it");
        List<SimplifiedMarket> markets = SimplifiedMarket.Companion.a(it.a());
        this.owner.callback.b(markets, null);
        return o0.m.a;
    }
}
