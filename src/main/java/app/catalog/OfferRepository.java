/*
 * Chooses where club offers come from and starts loading them. selectRepository maps the session's
 * CRM company to one of three offer sources. loadOffers either delegates to that source or
 * requests a page of club-offer mixes directly, wrapping the caller's four-argument callback in
 * the adapter that matches the chosen path. Each call stores the query in clubMemberCpf before any
 * request starts.
 */
package app.catalog;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import app.api.callbacks.ResultHandlerOne;
import app.offers.Named;
import app.offers.OfferSource;
import app.api.callbacks.CrmCustomerService;
import app.api.callbacks.UserSalesRepository;
import app.util.CommonUtilsKt;

import java.util.List;
import java.util.Map;

import caltanor.fgl.com.caltanor.enums.CRMCompany;
import caltanor.fgl.com.caltanor.model.crm.CRMModule;
import caltanor.fgl.com.caltanor.model.crm.OfferCRM;
import caltanor.fgl.com.caltanor.model.mixes.Mix;

/**
 * Singleton whose club member CPF and barcode index are static, so every caller shares them.
 */
public final class OfferRepository {
    public static final OfferRepository INSTANCE = new OfferRepository();

    public static String clubMemberCpf = null;
    public static Map<String, OfferCRM> offersByBarcode = MapsKt.emptyMap();

    public final OfferSource selectRepository() {
        OfferSource router = null;
        CRMModule crmModule = SessionCache.getCrmModule();
        CRMCompany company = crmModule == null ? null : crmModule.getCompany();

        if (company != null) {
            // The choice depends on enum declaration order: ordinals 0, 1 and 2 pick the three
            // sources, and any other ordinal, or a missing module or company, gives null.
            int ordinal = company.ordinal();
            if(ordinal == 0){
                router = app.api.callbacks.OfferRepository.INSTANCE;
            }else if(ordinal == 1){
                router = UserSalesRepository.INSTANCE;
            }else if(ordinal == 2){
                router = CrmCustomerService.INSTANCE;
            }
        }
        return router;
    }

    public final void loadOffers(String query, boolean isSearch, Integer page, Function4<? super List<OfferCRM>, ? super List<Mix>, ? super Named, ? super String, Unit> callBack) {
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        clubMemberCpf = query;
        boolean isOffersV2Available = false;
        OfferSource offersRepository = selectRepository();
        isOffersV2Available = offersRepository != null && offersRepository.isAvailable();
        // An available source gets its offers indexed by barcode. A source that is not available
        // but is used because isSearch is true goes through OffersPageCallback, which then fetches
        // mixes. With no source, or with neither availability nor search, the mix page is fetched
        // directly.
        if (isOffersV2Available || (isSearch && offersRepository != null)) {
            if(isOffersV2Available)  {
                // The source is selected again from the session rather than reusing
                // offersRepository.
                OfferSource aap = selectRepository();
                if (aap != null) {
                    aap.loadOffers(query, page, new OffersBarcodeCallback(callBack));
                }
            }else {
                OfferSource searchRepository = selectRepository();
                if (searchRepository != null) {
                    searchRepository.loadOffers(query, page, new OffersPageCallback(page, callBack));
                }
            }
        }else {
            int marketId = 201;
            String id = String.valueOf(marketId);
            // A null page requests page 1.
            int pageToGet = page == null ? 1 : page;
            MixesCallback mixesCallback = new MixesCallback(callBack);
            Intrinsics.checkNotNullParameter(id, "marketId");
            Intrinsics.checkNotNullParameter(mixesCallback, "callBack");
            String url = "https://api.market-backend.example/mapp/v2/markets/" + id + "/items/" + "club_offers";
            // The response goes to ResultHandlerOne wrapping mixesCallback, so the caller receives
            // mixes with null offers and a null named value.
            CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(url, null, null, CollectionsKt.listOf(new Pair<>("page", Integer.valueOf(pageToGet))), 3), new ResultHandlerOne(mixesCallback));
        }
    }
}
