package app.ui.callbacks;

import android.widget.Toast;

import app.api.callbacks.ToastHolder;
import app.checkout.notice.PrivacyPolicyDialog;
import app.util.CommonUtilsKt;

import java.util.List;

import caltanor.fgl.com.caltanor.activities.InformationActivity;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.caltanor.utils.MarketAppInfo;

/**
 * Shows the loaded privacy policy when the profile accepted another version,
 * else runs the callback; shows a toast on errors.
 */
public final class PrivacyPolicyCallback extends o0.r.c.j implements o0.r.b.p<List<? extends caltanor.fgl.com.caltanor.utils.MarketAppInfo>, String, o0.m> {
    public final InformationActivity activity;
    public final UserProfile profile;
    public final o0.r.b.a callback;

    public PrivacyPolicyCallback(InformationActivity activity, UserProfile profile, o0.r.b.a callback) {
        super(2);
        this.activity = activity;
        this.profile = profile;
        this.callback = callback;
    }

    /**
     * On success with a null list, or with no "privacy_policy" entry, nothing happens and the
     * callback is not run.
     */
    @Override
    public Object b(Object obj, Object errorObj) {
        List<MarketAppInfo> it = (List) obj;
        String str = (String) errorObj;
        CommonUtilsKt.dismissProgressDialog();
        if (str == null) {
            if (it == null) {
                return o0.m.a;
            }
            Object found = null;
            for (Object element : it) {
                if (o0.r.c.i.a(((MarketAppInfo) element).getCodename(), "privacy_policy")) {
                    found = element;
                    break;
                }
            }
            MarketAppInfo marketAppInfo = (MarketAppInfo) found;
            if (marketAppInfo == null) {
                return o0.m.a;
            }
            // When the profile's accepted version matches the entry's version, the callback runs
            // without showing the dialog.
            if (o0.r.c.i.a(this.profile.getTermsOfUseVersion(), marketAppInfo.getVersion())) {
                this.callback.invoke();
            } else {
                String text = marketAppInfo.getText();
                // Null text is shown as an empty string. SaveCustomerAction gets the entry and
                // this callback.
                PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(this.activity, text == null ? "" : text, new SaveCustomerAction(marketAppInfo, this));
                privacyPolicyDialog.show();
            }
        } else {
            InformationActivity informationActivity = this.activity;
            // This produces, for example, "Ocorreram erros (timeout)" for an error string
            // "timeout".
            String str2 = "Ocorreram erros (" + str + ")";
            o0.r.c.i.e(informationActivity, "context");
            Toast toast = ToastHolder.toast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHolder.toast = null;
            ToastHolder.toast = Toast.makeText(informationActivity, str2, 1);
            Toast toast2 = ToastHolder.toast;
            if (toast2 != null) {
                toast2.show();
            }
        }
        return o0.m.a;
    }
}
