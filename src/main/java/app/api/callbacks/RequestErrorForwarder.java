/*
 * Failure side of PairResultBinderPrimary, paired with FriendCampaignParser. It reports a Fuel
 * error as (null, localized message) to the binder's two-argument callback, matching the (info,
 * null) shape of the success path.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RequestErrorForwarder extends Lambda<Unit> implements Function1<FuelError, Unit> {
  public RequestErrorForwarder(PairResultBinderPrimary pairResultBinderPrimary) {
    super(1);
    this.listener = pairResultBinderPrimary;
  }

  @Override
  public Unit invoke(FuelError event) {
    FuelError qVar = (FuelError) event;
    
    Intrinsics.checkNotNullParameter(qVar, "it");
    this.listener.callback.invoke(null, qVar.getLocalizedMessage());
    return Unit.INSTANCE;
  }

  public final PairResultBinderPrimary listener;
}
