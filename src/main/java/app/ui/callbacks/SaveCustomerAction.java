package app.ui.callbacks;

import com.github.kittinunf.fuel.core.Method;

import org.json.JSONObject;

import java.util.Collections;

import app.api.callbacks.AuthorizeResultBinder;
import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.caltanor.utils.MarketAppInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the customer accepts the privacy policy shown by PrivacyPolicyCallback: the accepted
 * version is stored in the profile and sent with the customer, then the flow that was waiting for
 * the acceptance goes on.
 */
public final class SaveCustomerAction extends Lambda<Unit> implements Function0<Unit> {
    public final MarketAppInfo info;
    public final PrivacyPolicyCallback parent;

    public SaveCustomerAction(MarketAppInfo info, PrivacyPolicyCallback parent) {
        super(0);
        this.info = info;
        this.parent = parent;
    }

    @Override
    public Unit invoke() {
        UserProfile profile = this.parent.profile;
        profile.setTermsOfUseVersion(this.info.getVersion());
        profile.createOrUpdateStorage();
        // Same body as the other customer saves: {"customer": {...profile map...}}.
        String customerJson = new JSONObject(Collections.singletonMap("customer", profile.toMap())).toString();
        CommonUtilsKt.handleBearerRefreshJson(
                CommonUtilsKt.buildMerconnectOAuthRequest("https://backend.example/api/v2/customers/save", Method.POST, customerJson, null),
                new AuthorizeResultBinder(null));
        this.parent.callback.invoke();
        return Unit.INSTANCE;
    }
}
