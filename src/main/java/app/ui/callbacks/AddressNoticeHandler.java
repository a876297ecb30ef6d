/*
 * Receives a notice-or-error result for the address screen and, on success, shows the notice in an
 * AppNoticeDialog.
 */
package app.ui.callbacks;

import app.checkout.notice.AppNoticeDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.AddressActivity;
import caltanor.fgl.com.caltanor.model.AppNotice;

public final class AddressNoticeHandler extends Lambda<Unit> implements Function2<AppNotice, String, Unit> {
  public final AddressActivity activity;


  @Override
  public Unit invoke(AppNotice notice, String error) {
    // Both a null error and a non-null notice are needed. An error, or a success with no notice,
    // shows nothing and returns quietly.
    if (error == null && notice != null) {
      (new AppNoticeDialog(activity, notice)).show();
    }
    return Unit.INSTANCE;
  }


  public AddressNoticeHandler(AddressActivity addressActivity) {
   super(2);
   activity = addressActivity;
  }
}
