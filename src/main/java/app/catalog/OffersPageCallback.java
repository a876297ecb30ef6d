package app.catalog;

import app.api.callbacks.ResultHandlerOne;
import app.offers.Named;
import app.util.CommonUtilsKt;

import java.util.List;

import caltanor.fgl.com.caltanor.model.crm.OfferCRM;
import caltanor.fgl.com.caltanor.model.mixes.Mix;

/**
 * Handles a search result. On success it discards the offers list and instead loads club-offer
 * mixes for market 201, reporting them with the Named value.
 */
public final class OffersPageCallback extends o0.r.c.j implements o0.r.b.q<List<? extends OfferCRM>, Named, String, o0.m> {
    public final Integer page;
    public final o0.r.b.r callback;

    public OffersPageCallback(Integer page, o0.r.b.r<? super List<OfferCRM>, ? super List<Mix>, ? super Named, ? super String, o0.m> callback) {
        super(3);
        this.page = page;
        this.callback = callback;
    }

    @Override
    public o0.m a(List<? extends OfferCRM> list, Named named, String str) {
        //failure
        if (str != null || named == null) {
            // A null Named counts as failure even with no error string, so the callback can
            // receive four nulls.
            this.callback.f(null, null, null, str);
            //success
        } else {
            int marketId = 201;
            String id = String.valueOf(marketId);
            // A null page requests page 1.
            int pageToGet = this.page == null ? 1 : this.page;
            // str is always null in this branch, so MixesPageCallback passes on no error.
            MixesPageCallback callback = new MixesPageCallback(this, named, str);
            o0.r.c.i.e(id, "marketId");
            o0.r.c.i.e(callback, "callBack");
            String url = c0.d.a.a.b.o("https://api.market-backend.example/mapp/v2/markets/", id, "/items/club_offers");
            CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(url, null, null, c0.n.a.a.b.a.l.a.x(new o0.f<>("page", Integer.valueOf(pageToGet))), 3), new ResultHandlerOne(callback));
        }
        return o0.m.a;
    }
}
