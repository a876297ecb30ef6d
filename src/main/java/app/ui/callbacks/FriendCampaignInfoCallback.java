/*
 * Stores fetched friend-campaign info on the order finalization activity and recomputes the totals
 * with it.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.OrderFinalizationActivity;
import caltanor.fgl.com.caltanor.model.FriendCampaignInfo;

public final class FriendCampaignInfoCallback extends Lambda<Unit> implements Function2<FriendCampaignInfo, String, Unit> {

    public final OrderFinalizationActivity activity;

    public FriendCampaignInfoCallback(OrderFinalizationActivity orderFinalizationActivity) {

        super(2);
        this.activity = orderFinalizationActivity;
    }

    @Override
    public Unit invoke(FriendCampaignInfo result, String error) {

        // An error or null info keeps whatever campaign info the activity already had.
        if (error == null && result != null) {
            this.activity.friendCampaignInfo = result;
            this.activity.updateTotals();
        }
        return Unit.INSTANCE;
    }
}
