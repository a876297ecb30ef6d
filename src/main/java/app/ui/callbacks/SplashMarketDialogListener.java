/*
 * Dialog button handler on the splash screen that opens a store page through a market: URI and
 * then finishes the splash activity.
 */
package app.ui.callbacks;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import caltanor.fgl.com.caltanor.activities.SplashActivity;

public final class SplashMarketDialogListener implements DialogInterface.OnClickListener {
  public final SplashActivity activity;

  public SplashMarketDialogListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    Throwable e;
    try {
      // Opens the app's page in the store
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.marketapp"));
      // The page is launched in a new task with request code 123, and finish runs only after a
      // successful start.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startActivityForResult(intent, 123);
      activity.finish();
      return;
    } catch (ActivityNotFoundException e2) {
      e = e2;
    }
    e.printStackTrace();
  }
}
