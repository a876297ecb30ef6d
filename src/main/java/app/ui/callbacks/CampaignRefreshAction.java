/*
 * No-argument callback that refreshes the cart screen and then updates its tax text, so the tax
 * text is computed after the cart refresh.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.CartActivity;

public final class CampaignRefreshAction extends Lambda<Unit> implements Function0<Unit> {
  public final CartActivity owner;


  @Override
  public Unit invoke() {
    owner.refreshCart();
    owner.updateTaxText();
    return Unit.INSTANCE;
  }

  public CampaignRefreshAction(CartActivity checkoutHandle) {
    super(0);
    owner = checkoutHandle;
  }
}
