/*
 * Failure side of PairResultBinderSecondary, paired with MarketListParser. It reports a Fuel error
 * as an empty list plus the error's localized message. The list argument is therefore non-null on
 * both paths, and failure is marked by the message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyListErrorForwarder extends Lambda<Unit> implements Function1<FuelError, Unit> {
  public EmptyListErrorForwarder(PairResultBinderSecondary pairResultBinderSecondary) {
    super(1);
    this.listener = pairResultBinderSecondary;
  }

  @Override
  public Unit invoke(FuelError event) {
    FuelError qVar = (FuelError) event;
    
    Intrinsics.checkNotNullParameter(qVar, "it");
    this.listener.callback.invoke(CollectionsKt.emptyList(), qVar.getLocalizedMessage());
    return Unit.INSTANCE;
  }

  public final PairResultBinderSecondary listener;
}
