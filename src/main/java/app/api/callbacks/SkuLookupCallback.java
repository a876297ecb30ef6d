package app.api.callbacks;

import java.util.List;

import app.catalog.SessionCache;
import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.model.crm.CRMModule;
import caltanor.fgl.com.caltanor.model.crm.OfferCRMPropz;

/**
 * Second stage of offer loading. On success it requests the SKUs for the returned offers and
 * leaves the merge to OfferMerger. On error it reports null offers with the message.
 */
public final class SkuLookupCallback extends o0.r.c.j implements o0.r.b.p<List<? extends OfferCRMPropz>, String, o0.m> {
    public final o0.r.b.q callback;

    public SkuLookupCallback(o0.r.b.q callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public Object b(Object o, Object o1) {
        List offers = (List) o;
        String error = (String) o1;
        if (error == null) {
            // A null offer list sends an empty skuId, and the merger then reports a null result.
            String skuIds = offers != null ? o0.n.e.k(offers, ",", null, null, 0, null, ProductIdSelector.INSTANCE, 30) : "";
            OfferMerger merger = new OfferMerger(this, offers);
            StringBuilder builder = new StringBuilder();
            CRMModule module = SessionCache.getCrmModule();
            String baseURL;
            // A missing module or base URL falls back to an empty base.
            if (module == null || (baseURL = module.getBaseURL()) == null) {
                baseURL = "";
            }
            String url = c0.d.a.a.b.p(builder, baseURL, "/retail/skus");
            List queryParams = c0.n.a.a.b.a.l.a.x(new o0.f<>("skuId", skuIds));
            // The module is read from SessionCache again for the token and for the secret, and
            // each read is null-safe.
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
            c0.j.a.a.g.o0(CommonUtilsKt.buildPropzRequest(url, token, secret, null, null, queryParams, 12), new ResultCallbackBinderB(merger));
        } else {
            // An error skips the SKU request entirely.
            this.callback.a(null, null, error);
        }
        return o0.m.a;
    }
}
