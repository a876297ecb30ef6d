/*
 * Talks to the CRM service for offers and loyalty data, reading the base URL, token and secret
 * from the module in SessionCache on each call. loadOffers fetches one page of valid massive
 * promotions and hands the response to ErrorCallbackRequest, which wraps a SkuLookupCallback; that
 * callback looks up product details and, through OfferMerger, finally calls the caller's callBack.
 * fetchLoyaltyState posts the customer id and an optional phone and delivers the outcome through
 * LoyaltyStateCallback.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.json.FuelJsonKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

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
    /**
     * Shared instance; the class holds no fields of its own.
     */
    public static final OfferRepository INSTANCE = new OfferRepository();

    @Override
    public void loadOffers(String origin, Integer page,
            Function3<? super List<OfferCRM>, ? super Named, ? super String, Unit> callBack) {
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        // A null page means the first page.
        int pageNumber = page != null ? page.intValue() : 0;
        int OFFER_PAGE_SIZE = 200;
        SkuLookupCallback skuLookupCallback = new SkuLookupCallback(callBack);
        String url = getBaseUrl() + "/retail/promotions";
        Pair[] queryParams = new Pair[4];
        Integer limit = Integer.valueOf(OFFER_PAGE_SIZE);
        queryParams[0] = new Pair<>("limit", limit);
        // The offset counts items, not pages: page 2 gives 2 × 200 = 400.
        queryParams[1] = new Pair<>("offset", Integer.valueOf(pageNumber * OFFER_PAGE_SIZE));
        queryParams[2] = new Pair<>("promotionType", "massive");
        queryParams[3] = new Pair<>("valid", Boolean.TRUE);
        List params = CollectionsKt.listOf(queryParams);
        // Both the timeout and the read timeout are 300000 ms, five minutes; the parsed response
        // goes to ErrorCallbackRequest, not back to this method.
        FuelJsonKt.responseJson(CommonUtilsKt.buildPropzRequest$default(url, getToken(), getSecret(), null, null, params, 12).timeout(300000).timeoutRead(300000),
                new ErrorCallbackRequest(skuLookupCallback));
    }

    @Override
    public boolean isAvailable() {
        return CommonUtilsKt.providesOffers();
    }

    public final void fetchLoyaltyState(String clientCPF, String mobilePhone, Function2<? super CustomerCRMPropz, ? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(clientCPF, "clientCPF");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String url = getBaseUrl() + "/retail/pos/loyalty-program-state/v1";
        Map params = MapsKt.mutableMapOf(new Pair[]{new Pair<>("customerId", clientCPF)});
        // A null or empty phone is left out of the body; otherwise +55 is prefixed, so 12345 is
        // sent as +5512345.
        if (mobilePhone != null && mobilePhone.length() > 0) {
            params.put("mobilePhone", "+55" + mobilePhone);
        }
        String token = getToken();
        String secret = getSecret();
        // The body is the JSON form of the map, holding customerId and, when given, mobilePhone.
        String body = new JSONObject(MapsKt.toMap(params)).toString();
        // Sent as a POST with the JSON string as body and no query parameters.
        FuelJsonKt.responseJson(CommonUtilsKt.buildPropzRequest$default(url, token, secret, Method.POST, body, null, 16),
                new LoyaltyStateCallback(callback));
    }

    /**
     * Falls back to an empty string when no module is cached or it has no token; getSecret and
     * getBaseUrl follow the same rule for their own values.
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

    /**
     * Read from SessionCache each time, so a module replaced there is used by the next request.
     */
    public final CRMModule getModule() {
        return SessionCache.getCrmModule();
    }
}
