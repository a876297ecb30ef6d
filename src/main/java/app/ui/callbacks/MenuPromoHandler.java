/*
 * Handles the friend-campaign lookup result for the main menu. With no error and a non-empty
 * campaign code it opens FriendCampaignActivity; otherwise it shows the no-promotions toast.
 * Toasts go through the shared ToastHolder slot, so a new one replaces any that is still on
 * screen.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.api.callbacks.ToastHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import caltanor.fgl.com.caltanor.activities.FriendCampaignActivity;
import caltanor.fgl.com.caltanor.activities.MenuGeralActivity;
import caltanor.fgl.com.caltanor.model.FriendCampaignInfo;
import caltanor.fgl.com.vasconcelos.R;

public final class MenuPromoHandler implements Function2 {
  public final MenuGeralActivity activity;

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Both arguments arrive untyped and are cast. On success, info must be non-null, because its
    // code is read without a check.
    FriendCampaignInfo info = (FriendCampaignInfo)obj;
    String error = (String)obj2;
    Toast toast;
    if (error == null) {
      if (!info.getFriendCampaignCode().isEmpty()) {
        activity.startActivity(new Intent(activity, FriendCampaignActivity.class));
      } else {
        Context context = activity.getApplicationContext();
        // The held toast is cancelled and cleared before the new one is created, so ToastHolder
        // refers to the latest toast.
        Toast current = ToastHolder.toast;
        if (current != null) {
          current.cancel();
        }
        ToastHolder.toast = null;
        toast = Toast.makeText(context, context.getString(R.string.sem_promos), Toast.LENGTH_SHORT);
        ToastHolder.toast = toast;
        if (toast != null) {
          toast.show();
        }
      }
    } else {
      // An error gets the same no-promotions message as an empty code; the error text itself is
      // not shown.
      Context context = activity.getApplicationContext();
      Toast current = ToastHolder.toast;
      if (current != null) {
        current.cancel();
      }
      ToastHolder.toast = null;
      toast = Toast.makeText(context, context.getString(R.string.sem_promos), Toast.LENGTH_SHORT);
      ToastHolder.toast = toast;
      if (toast != null) {
        toast.show();
      }
    }
    return Unit.INSTANCE;
  }


  public MenuPromoHandler(MenuGeralActivity activity2) {
    activity = activity2;
  }
}
