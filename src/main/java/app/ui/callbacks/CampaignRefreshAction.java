package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Action that refreshes the checkout owner's activity and then updates its views.
 */
public final class CampaignRefreshAction extends Lambda implements Function0<Unit> {
  public final CheckoutHandle owner;


  @Override
  public Unit invoke() {
    owner.activity.refresh();
    owner.activity.updateViews();
    return Unit.INSTANCE;
  }

  public CampaignRefreshAction(CheckoutHandle checkoutHandle) {
    super(0);
    owner = checkoutHandle;
  }
}
