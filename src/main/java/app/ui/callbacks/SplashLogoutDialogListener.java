/*
 * Dialog button handler on the splash screen. With logout set it restarts SplashActivity with a
 * logout extra; otherwise it delegates to SplashActivity.openAddressAndFinish.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import caltanor.fgl.com.caltanor.activities.SplashActivity;

public final class SplashLogoutDialogListener implements DialogInterface.OnClickListener {
  public final SplashActivity activity;

  public final boolean logout;

  public SplashLogoutDialogListener(SplashActivity activity, boolean logout) {
    this.activity = activity;
    this.logout = logout;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    if (logout) {
      Intent intent = new Intent(activity.getApplicationContext(), SplashActivity.class);
      // FLAG_ACTIVITY_CLEAR_TOP brings back an existing SplashActivity in the task and clears the
      // activities above it, with the "logout" extra set to true.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("logout", true);
      activity.startActivity(intent);
    } else {
      SplashActivity.openAddressAndFinish(activity);
    }
  }
}
