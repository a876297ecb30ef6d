package app.api.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.github.kittinunf.fuel.json.FuelJsonKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.catalog.SessionCache;
import app.offers.Named;
import app.offers.OfferSource;
import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.model.crm.CRMModule;
import caltanor.fgl.com.caltanor.model.crm.OfferCRM;

/**
 * Shared through INSTANCE. The token and base URL are read from SessionCache on every call.
 */
public final class UserSalesRepository implements OfferSource {
    public static final UserSalesRepository INSTANCE = new UserSalesRepository();

    @Override // app.offers.OfferSource
    public boolean isAvailable() {
        return CommonUtilsKt.providesOffers();
    }

    @Override // app.offers.OfferSource
    public void loadOffers(String userId, Integer number,
            Function3<? super List<OfferCRM>, ? super Named, ? super String, Unit> callBack) {
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        // One request answers every offer, whatever the page: a page after the first is empty,
        // which ends the paging. It is answered on the main looper, as a reply would be, since the
        // list asks for it while it lays itself out.
        if (number != null && number > 1) {
            new Handler(Looper.getMainLooper()).post(() -> callBack.invoke(new ArrayList<>(), null, null));
            return;
        }
        // With no CRM module the base URL is "", giving a relative path such as "/user-sales/42".
        // A null userId concatenates as "/user-sales/null".
        FuelJsonKt.responseJson(CommonUtilsKt.buildMercafacilRequest$default(getBaseUrl()
 + "/user-sales/" + userId, getToken(), null, null, null, 14), new UserSalesResponseHandler(callBack));
    }

    public final String getToken() {
        CRMModule crmModule = SessionCache.getCrmModule();
        if (crmModule != null) {
            // Null when no CRM module is cached.
            return crmModule.getToken();
        }
        return null;
    }

    public final String getBaseUrl() {
        String mercafacilV1Url;
        CRMModule crmModule = SessionCache.getCrmModule();
        if (!(crmModule == null || (mercafacilV1Url = crmModule.getMercafacilV1Url()) == null)) {
            return mercafacilV1Url;
        }
        // An empty string, not null, when the module or its URL is missing.
        return "";
    }
}
