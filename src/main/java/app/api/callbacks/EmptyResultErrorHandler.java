/*
 * Failure side of ResultCallbackBinderD, paired with MixParser. It reports a Fuel error to the
 * binder's two-argument callback as an empty list together with the error's localized message, so
 * the list argument is non-null even when the request failed.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyResultErrorHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
  public EmptyResultErrorHandler(ResultCallbackBinderD resultCallbackBinderD) {
    super(1);
    this.listener = resultCallbackBinderD;
  }

  @Override
  public Unit invoke(FuelError event) {
    FuelError qVar = (FuelError) event;
    
    Intrinsics.checkNotNullParameter(qVar, "it");
    this.listener.callback.invoke(CollectionsKt.emptyList(), qVar.getLocalizedMessage());
    return Unit.INSTANCE;
  }

  public final ResultCallbackBinderD listener;
}
