/*
 * Fills the friend-referral screen from fetched campaign info. The progress dialog is closed
 * first. A successful reply is then stored on the activity and shown as the credit value, the
 * formatted rules text and the user's code. An error only closes the dialog.
 */
package app.ui.callbacks;

import app.util.CommonUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import caltanor.fgl.com.caltanor.activities.FriendCampaignActivity;
import caltanor.fgl.com.caltanor.model.FriendCampaignInfo;
import caltanor.fgl.com.vasconcelos.R;

public final class FriendCampaignCallback implements Function2<FriendCampaignInfo, String, Unit> {

    public final FriendCampaignActivity activity;

    public FriendCampaignCallback(FriendCampaignActivity friendCampaignActivity) {
        this.activity = friendCampaignActivity;
    }

    @Override
    public final Unit invoke(FriendCampaignInfo result, String error) {

        CommonUtilsKt.dismissProgressDialog();
        if (error == null) {
            // This is stored first because the lines below read the values back from the activity,
            // not from result.
            this.activity.friendCampaignInfo = result;
            this.activity.campaignValueView.setText(result.showCredit());
            // The rules string takes five arguments in this order: the owner-code credit and the
            // new-customer credit as doubles, the credit end date, the use limit as a string, and
            // the friend-code end date.
            this.activity.campaignRulesView.setText(String.format(this.activity.getString(R.string.regrasCodigoAmigo), new Object[]{Double.valueOf(this.activity.friendCampaignInfo.getCreditForOwnerCode()), Double.valueOf(this.activity.friendCampaignInfo.getCreditForNewCustomer()), this.activity.friendCampaignInfo.getEndDateToUseCredit(), String.valueOf(this.activity.friendCampaignInfo.getLimitOfUses()), this.activity.friendCampaignInfo.getEndDateToUseFriendCode()}));
            this.activity.friendCodeView.setText(this.activity.friendCampaignInfo.getFriendCampaignCode());
        }
        return Unit.INSTANCE;
    }
}
