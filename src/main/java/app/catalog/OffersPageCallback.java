/*
 * Handles the offers result on the search path. A successful result is not forwarded as offers;
 * instead it triggers a request for a page of club-offer mixes, and MixesPageCallback delivers
 * that result to the caller with the named value from this step. A failure, or a missing named
 * value, ends the chain with only the error.
 */
package app.catalog;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.api.callbacks.ResultHandlerOne;
import app.offers.Named;
import app.util.CommonUtilsKt;

import java.util.List;

import caltanor.fgl.com.caltanor.model.crm.OfferCRM;
import caltanor.fgl.com.caltanor.model.mixes.Mix;

public final class OffersPageCallback extends Lambda<Unit> implements Function3<List<? extends OfferCRM>, Named, String, Unit> {
    public final Integer page;
    public final Function4 callback;

    public OffersPageCallback(Integer page, Function4<? super List<OfferCRM>, ? super List<Mix>, ? super Named, ? super String, Unit> callback) {
        super(3);
        this.page = page;
        this.callback = callback;
    }

    @Override
    public Unit invoke(List<? extends OfferCRM> list, Named named, String str) {
        //failure
        if (str != null || named == null) {
            this.callback.invoke(null, null, null, str);
            //success
        } else {
            int marketId = 201;
            String id = String.valueOf(marketId);
            // The page given to loadOffers is reused here, defaulting to 1 when null.
            int pageToGet = this.page == null ? 1 : this.page;
            MixesPageCallback callback = new MixesPageCallback(this, named, str);
            Intrinsics.checkNotNullParameter(id, "marketId");
            Intrinsics.checkNotNullParameter(callback, "callBack");
            String url = "https://api.market-backend.example/mapp/v2/markets/" + id + "/items/club_offers";
            CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(url, null, null, CollectionsKt.listOf(new Pair<>("page", Integer.valueOf(pageToGet))), 3), new ResultHandlerOne(callback));
        }
        return Unit.INSTANCE;
    }
}
