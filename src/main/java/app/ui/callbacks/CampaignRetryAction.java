package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Retry action that only calls refresh on the owner's activity.
 */
public final class CampaignRetryAction extends Lambda implements Function0<Unit> {
  public final RetryHandle owner;


  @Override
  public Unit invoke() {
    owner.activity.refresh();
    return Unit.INSTANCE;
  }

  public CampaignRetryAction(RetryHandle retryHandle) {
    super(0);
    owner = retryHandle;
  }
}
