/*
 * Confirm callback that finishes the activity held by a PaymentStatusHandler. Kind 0 and kind 1 do
 * the same thing, and any other kind reaches throw null, which raises a NullPointerException.
 */
package unnamed;

import app.catalog.ConfirmCallback;
import app.ui.callbacks.PaymentStatusHandler;

public final class ActivityFinishListener implements ConfirmCallback {
  public final int kind;
  public final Object target;

  public ActivityFinishListener(int i1, Object obj) {
    kind = i1;
    target = obj;
  }

  @Override
  public final void onConfirm() {
    switch (kind) {
      case 0:
        ((PaymentStatusHandler)target).activity.finish();
        return;
      case 1:
        ((PaymentStatusHandler)target).activity.finish();
        return;
    }
    throw null;
  }
}
