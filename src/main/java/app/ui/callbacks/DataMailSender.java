/*
 * When the user confirms, asks the server to mail the profile's stored data for that customer. A
 * progress dialog is shown while the request runs, and the outcome goes through ErrorFlowAction to
 * a PrivacyToastCallback bound to the owning activity.
 */
package app.ui.callbacks;

import app.catalog.ConfirmCallback;
import app.api.callbacks.ErrorFlowAction;
import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.activities.PrivacyActivity;
import caltanor.fgl.com.caltanor.model.UserProfile;

public final class DataMailSender implements ConfirmCallback {
    public final PrivacyActivity owner;
    public final UserProfile profile;

    public DataMailSender(PrivacyActivity listener, UserProfile userProfile) {
        this.owner = listener;
        this.profile = userProfile;
    }

    @Override
    public final void onConfirm() {
        PrivacyActivity privacyActivity = this.owner;
        Integer id = this.profile.getId();
        // A profile with no id falls back to 0, so the request is built for customer 0 instead of
        // failing.
        int customerId = id != null ? id.intValue() : 0;
        CommonUtilsKt.showProgressDialog(privacyActivity, "Aguarde...");
        PrivacyToastCallback callBack = new PrivacyToastCallback(privacyActivity);
        CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.market.example/mapp/v2/customers/" + customerId + "/send_data_mail", null, null, null, 7), new ErrorFlowAction(callBack));

    }
}
