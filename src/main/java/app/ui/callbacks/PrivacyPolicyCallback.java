/*
 * Receives the loaded app info entries and an error string for InformationActivity. It looks for
 * the first "privacy_policy" entry and compares its version with the version the profile has
 * accepted. If they match, it runs the stored callback. If they differ, it shows a
 * PrivacyPolicyDialog whose SaveCustomerAction receives the entry and this callback. Errors are
 * reported through the shared ToastHolder slot.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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
public final class PrivacyPolicyCallback extends Lambda<Unit> implements Function2<List<? extends caltanor.fgl.com.caltanor.utils.MarketAppInfo>, String, Unit> {
    public final InformationActivity activity;
    public final UserProfile profile;
    /**
     * Runs only when the accepted version already matches. On the dialog path it is not called
     * here, and SaveCustomerAction receives this object instead.
     */
    public final Function0 callback;

    public PrivacyPolicyCallback(InformationActivity activity, UserProfile profile, Function0 callback) {
        super(2);
        this.activity = activity;
        this.profile = profile;
        this.callback = callback;
    }

    @Override
    public Unit invoke(List<? extends caltanor.fgl.com.caltanor.utils.MarketAppInfo> obj, String errorObj) {
        List<MarketAppInfo> it = (List) obj;
        String str = (String) errorObj;
        CommonUtilsKt.dismissProgressDialog();
        if (str == null) {
            // A null list without an error ends the handler silently, with neither the callback
            // nor a toast.
            if (it == null) {
                return Unit.INSTANCE;
            }
            Object found = null;
            // Only the first entry with this codename is used, and any later duplicates are
            // ignored.
            for (Object element : it) {
                if (Intrinsics.areEqual(((MarketAppInfo) element).getCodename(), "privacy_policy")) {
                    found = element;
                    break;
                }
            }
            MarketAppInfo marketAppInfo = (MarketAppInfo) found;
            // If there is no privacy policy entry, the callback is not run and nothing is shown.
            if (marketAppInfo == null) {
                return Unit.INSTANCE;
            }
            // areEqual treats two nulls as equal, so a profile with no version matches an entry
            // with no version.
            if (Intrinsics.areEqual(this.profile.getTermsOfUseVersion(), marketAppInfo.getVersion())) {
                this.callback.invoke();
            } else {
                String text = marketAppInfo.getText();
                // Null policy text is shown as an empty string instead of being passed on as null.
                PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(this.activity, text == null ? "" : text, new SaveCustomerAction(marketAppInfo, this));
                privacyPolicyDialog.show();
            }
        } else {
            InformationActivity informationActivity = this.activity;
            // An error of "timeout" produces the message "Ocorreram erros (timeout)".
            String str2 = "Ocorreram erros (" + str + ")";
            Intrinsics.checkNotNullParameter(informationActivity, "context");
            Toast toast = ToastHolder.toast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHolder.toast = null;
            ToastHolder.toast = Toast.makeText(informationActivity, str2, Toast.LENGTH_LONG);
            Toast toast2 = ToastHolder.toast;
            if (toast2 != null) {
                toast2.show();
            }
        }
        return Unit.INSTANCE;
    }
}
