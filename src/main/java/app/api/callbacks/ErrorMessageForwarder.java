/*
 * Failure side of ResultCallbackBinderC, paired with CouponParser. It reports a Fuel error to the
 * binder's two-argument callback as a null result plus the error's localized message, so a null
 * first argument marks failure.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageForwarder extends Lambda<Unit> implements Function1<FuelError, Unit> {
  public ErrorMessageForwarder(ResultCallbackBinderC resultCallbackBinderC) {
    super(1);
    this.listener = resultCallbackBinderC;
  }

  @Override
  public Unit invoke(FuelError event) {
    FuelError qVar = (FuelError) event;
    
    Intrinsics.checkNotNullParameter(qVar, "it");
    this.listener.callback.invoke(null, qVar.getLocalizedMessage());
    return Unit.INSTANCE;
  }

  public final ResultCallbackBinderC listener;
}
