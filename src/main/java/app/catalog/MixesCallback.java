package app.catalog;

import java.util.List;

import app.offers.Named;
import caltanor.fgl.com.caltanor.model.crm.OfferCRM;
import caltanor.fgl.com.caltanor.model.mixes.Mix;

/**
 * Adapts a mixes result to the four-argument offers callback: mixes and error pass through
 * unchanged, while offers and the Named value are always null.
 */
public final class MixesCallback extends o0.r.c.j implements o0.r.b.p<List<? extends Mix>, String, o0.m> {
    public final o0.r.b.r callback;

    public MixesCallback(o0.r.b.r<? super List<OfferCRM>, ? super List<Mix>, ? super Named, ? super String, o0.m> callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public o0.m b(List<? extends Mix> list, String str) {
        List<? extends Mix> mixes = list;
        String error = str;
        o0.r.c.i.e(mixes, "mixes");
        this.callback.f(null, mixes, null, error);
        return o0.m.a;
    }
}
