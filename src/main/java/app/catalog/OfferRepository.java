package app.catalog;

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
 * Singleton whose last query and barcode index are static, so every caller shares them.
 */
public final class OfferRepository {
    public static final OfferRepository INSTANCE = new OfferRepository();

    public static String currentQuery = null;
    public static Map<String, OfferCRM> offersByBarcode = o0.n.i.c;

    /**
     * Routing uses the CRMCompany ordinal: 0, 1 and 2 map to three sources. A missing module, a
     * missing company or any other ordinal returns null, and reordering the enum constants changes
     * the routing.
     */
    public final OfferSource selectRepository() {
        OfferSource router = null;
        CRMModule crmModule = SessionCache.getCrmModule();
        CRMCompany company = crmModule == null ? null : crmModule.getCompany();

        if (company != null) {
            int ordinal = company.ordinal();
            if(ordinal == 0){
                router = app.api.callbacks.OfferRepository.INSTANCE;
            }else if(ordinal == 1){
                router = UserSalesRepository.instance;
            }else if(ordinal == 2){
                router = CrmCustomerService.INSTANCE;
            }
        }
        return router;
    }

    public final void loadOffers(String query, boolean isSearch, Integer page, o0.r.b.r<? super List<OfferCRM>, ? super List<Mix>, ? super Named, ? super String, o0.m> callBack) {
        o0.r.c.i.e(callBack, "callBack");
        currentQuery = query;
        boolean isOffersV2Available = false;
        OfferSource offersRepository = selectRepository();
        isOffersV2Available = offersRepository != null && offersRepository.isAvailable();
        // Three paths: an available source reports offers through OffersBarcodeCallback; an
        // unavailable source used for a search goes through OffersPageCallback, which then loads
        // mixes; anything else loads club-offer mixes for market 201 directly.
        if (isOffersV2Available || isSearch) {
            if(isOffersV2Available)  {
                OfferSource aap = selectRepository();
                if (aap != null) {
                    aap.loadOffers(query, page, new OffersBarcodeCallback(callBack));
                }
            }else {
                OfferSource searchRepository = selectRepository();
                // When no source resolves, nothing is requested and callBack is never invoked.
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
            o0.r.c.i.e(id, "marketId");
            o0.r.c.i.e(mixesCallback, "callBack");
            String url = "https://api.market-backend.example/mapp/v2/markets/" + id + "/items/" + "club_offers";
            CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(url, null, null, c0.n.a.a.b.a.l.a.x(new o0.f<>("page", Integer.valueOf(pageToGet))), 3), new ResultHandlerOne(mixesCallback));
        }
    }
}
