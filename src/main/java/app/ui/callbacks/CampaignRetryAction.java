/*
 * No-argument callback that holds the cart activity and calls its refreshCart when invoked. Unlike
 * CampaignRefreshAction, it leaves the tax text untouched.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.CartActivity;

/**
 * Retry action that only refreshes the cart screen.
 */
public final class CampaignRetryAction extends Lambda<Unit> implements Function0<Unit> {
  public final CartActivity owner;


  @Override
  public Unit invoke() {
    owner.refreshCart();
    return Unit.INSTANCE;
  }

  public CampaignRetryAction(CartActivity retryHandle) {
    super(0);
    owner = retryHandle;
  }
}
