package app.catalog;

import java.util.List;

import app.offers.Named;
import caltanor.fgl.com.caltanor.model.mixes.Mix;

/**
 * Last step of the search path: it forwards the fetched mixes with the Named value and error
 * captured earlier, and ignores its own error argument.
 */
public final class MixesPageCallback extends o0.r.c.j implements o0.r.b.p<List<? extends Mix>, String, o0.m> {
    public final String error;
    public final Named named;
    public final OffersPageCallback owner;

    public MixesPageCallback(OffersPageCallback offersPageCallback, Named named, String error) {
        super(2);
        this.owner = offersPageCallback;
        this.named = named;
        this.error = error;
    }

    @Override
    public o0.m b(List<? extends Mix> list, String str) {
        List<? extends Mix> mixes = list;
        o0.r.c.i.e(mixes, "mixes");
        owner.callback.f(null, mixes, named, error);
        return o0.m.a;
    }
}
