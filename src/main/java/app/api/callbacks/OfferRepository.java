package app.api.callbacks;

import java.util.List;
import java.util.Map;

import app.catalog.SessionCache;
import app.offers.Named;
import app.offers.OfferSource;
import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.model.crm.CRMModule;
import caltanor.fgl.com.caltanor.model.crm.CustomerCRMPropz;
import caltanor.fgl.com.caltanor.model.crm.OfferCRM;

import org.json.JSONObject;

public final class OfferRepository implements OfferSource {
    public static final OfferRepository INSTANCE = new OfferRepository();

    /**
     * Loads one page of up to 200 massive, valid promotions. The offers reach callBack only after
     * SkuLookupCallback has fetched their SKU details.
     */
    @Override
    public void loadOffers(String origin, Integer page,
            o0.r.b.q<? super List<OfferCRM>, ? super Named, ? super String, o0.m> callBack) {
        o0.r.c.i.e(callBack, "callBack");
        // A null page counts as page 0.
        int pageNumber = page != null ? page.intValue() : 0;
        int OFFER_PAGE_SIZE = 200;
        SkuLookupCallback skuLookupCallback = new SkuLookupCallback(callBack);
        String url = getBaseUrl() + "/retail/promotions";
        o0.f[] queryParams = new o0.f[4];
        Integer limit = Integer.valueOf(OFFER_PAGE_SIZE);
        queryParams[0] = new o0.f<>("limit", limit);
        // The offset is the page times 200, so page 3 gives offset 600. Pages above 10737418
        // overflow int and give a negative offset.
        queryParams[1] = new o0.f<>("offset", Integer.valueOf(pageNumber * OFFER_PAGE_SIZE));
        queryParams[2] = new o0.f<>("promotionType", "massive");
        queryParams[3] = new o0.f<>("valid", Boolean.TRUE);
        List params = o0.n.e.m(queryParams);
        c0.j.a.a.g.o0(CommonUtilsKt.buildPropzRequest(url, getToken(), getSecret(), null, null, params, 12).q(300000).o(300000),
                new ErrorCallbackRequest(skuLookupCallback));
    }

    @Override
    public boolean isAvailable() {
        return CommonUtilsKt.providesOffers();
    }

    /**
     * clientCPF goes as customerId in a POST JSON body. mobilePhone is added only when it is
     * non-empty, with "+55" put in front: 11999990000 becomes +5511999990000.
     */
    public final void fetchLoyaltyState(String clientCPF, String mobilePhone, o0.r.b.p<? super CustomerCRMPropz, ? super String, o0.m> callback) {
        o0.r.c.i.e(clientCPF, "clientCPF");
        o0.r.c.i.e(callback, "callback");
        String url = getBaseUrl() + "/retail/pos/loyalty-program-state/v1";
        Map params = o0.n.e.q(new o0.f[]{new o0.f<>("customerId", clientCPF)});
        if (mobilePhone != null && mobilePhone.length() > 0) {
            params.put("mobilePhone", "+55" + mobilePhone);
        }
        String token = getToken();
        String secret = getSecret();
        String body = new JSONObject(o0.n.e.B(params)).toString();
        c0.j.a.a.g.o0(CommonUtilsKt.buildPropzRequest(url, token, secret, c0.k.b.a.b.w.POST, body, null, 16), new LoyaltyStateCallback(callback));
    }

    /**
     * Token, secret and base URL each fall back to an empty string when the module or the field is
     * null. Each call reads SessionCache again.
     */
    public final String getToken() {
        CRMModule module = getModule();
        String token = module != null ? module.getToken() : null;
        return token == null ? "" : token;
    }

    public final String getSecret() {
        CRMModule module = getModule();
        String secret = module != null ? module.getSecret() : null;
        return secret == null ? "" : secret;
    }

    public final String getBaseUrl() {
        CRMModule module = getModule();
        String baseURL = module != null ? module.getBaseURL() : null;
        return baseURL == null ? "" : baseURL;
    }

    public final CRMModule getModule() {
        return SessionCache.getCrmModule();
    }
}
