/*
 * Failure side of ResultCallbackBinderF: any Fuel error is reported to the three-argument callback
 * as (false, false, localized message). AppVersionChecker uses the same shape for a missing
 * app_version object, so the receiver tells the two cases apart only by the message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FailureReporter extends Lambda<Unit> implements Function1<FuelError, Unit> {
  public FailureReporter(ResultCallbackBinderF resultCallbackBinderF) {
    super(1);
    this.callback = resultCallbackBinderF;
  }

  @Override
  public Unit invoke(FuelError event) {
    FuelError qVar = (FuelError) event;
    
    Intrinsics.checkNotNullParameter(qVar, "it");
    Function3 qVar2 = this.callback.callback;
    Boolean bool = Boolean.FALSE;
    qVar2.invoke(bool, bool, qVar.getLocalizedMessage());
    return Unit.INSTANCE;
  }

  public final ResultCallbackBinderF callback;
}
