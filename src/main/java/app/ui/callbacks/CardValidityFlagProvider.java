/*
 * Returns true exactly when parent.owner.enabled is false, reading the flag again on each call.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardValidityFlagProvider extends Lambda<Boolean> implements Function0<Boolean> {
  public final SubscriptionCallback parent;


  @Override
  public Boolean invoke() {
    return !this.parent.owner.enabled;
  }


  public CardValidityFlagProvider(SubscriptionCallback subscriptionCallback) {
    super(0);
    this.parent = subscriptionCallback;
  }
}
