/*
 * First-stage result of offer loading: given the promotions list or an error, it either forwards
 * the error to the caller's three-argument callback or requests product details for all offer SKUs
 * in a single call. That response goes through ResultCallbackBinderB to an OfferMerger holding
 * both this object and the offers, so the merged list comes back to the caller through this
 * object's callback.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJsonKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import app.catalog.SessionCache;
import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.model.crm.CRMModule;
import caltanor.fgl.com.caltanor.model.crm.OfferCRMPropz;

public final class SkuLookupCallback extends Lambda<Unit> implements Function2<List<? extends OfferCRMPropz>, String, Unit> {
    /**
     * The callBack given to OfferRepository.loadOffers, invoked as (offers, named, error).
     */
    public final Function3 callback;

    public SkuLookupCallback(Function3 callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public Unit invoke(List<? extends OfferCRMPropz> o, String o1) {
        List offers = (List) o;
        String error = (String) o1;
        if (error == null) {
            // All product ids are joined with commas and no limit, since -1 turns off truncation;
            // ids A and B give "A,B", and a null id becomes an empty entry through
            // ProductIdSelector.
            String skuIds = offers != null ? CollectionsKt.joinToString(offers, ",", "", "", -1, "...", ProductIdSelector.INSTANCE) : "";
            OfferMerger merger = new OfferMerger(this, offers);
            StringBuilder builder = new StringBuilder();
            CRMModule module = SessionCache.getCrmModule();
            String baseURL;
            // Base URL, token and secret are each read from SessionCache separately and fall back
            // to an empty string, the same rule as OfferRepository's getters.
            if (module == null || (baseURL = module.getBaseURL()) == null) {
                baseURL = "";
            }
            String url = builder.append(baseURL).append("/retail/skus").toString();
            List queryParams = CollectionsKt.listOf(new Pair<>("skuId", skuIds));
            CRMModule tokenModule = SessionCache.getCrmModule();
            String token;
            if (tokenModule == null || (token = tokenModule.getToken()) == null) {
                token = "";
            }
            CRMModule secretModule = SessionCache.getCrmModule();
            String secret;
            if (secretModule == null || (secret = secretModule.getSecret()) == null) {
                secret = "";
            }
            FuelJsonKt.responseJson(CommonUtilsKt.buildPropzRequest$default(url, token, secret, null, null, queryParams, 12),
                    new ResultCallbackBinderB(merger));
        } else {
            // On error no SKU request is made; the error goes straight to the caller.
            this.callback.invoke(null, null, error);
        }
        return Unit.INSTANCE;
    }
}
