/*
 * Failure side of BytesResultCallbackBinder. On any Fuel error it runs the binder's no-argument
 * callback, and it does nothing when that callback is null. The error itself is not passed on.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OptionalErrorCallbackInvoker extends Lambda<Unit> implements Function1<FuelError, Unit> {
  public OptionalErrorCallbackInvoker(BytesResultCallbackBinder bytesResultCallbackBinder) {
    super(1);
    this.callback = bytesResultCallbackBinder;
  }

  @Override
  public Unit invoke(FuelError event) {
    Intrinsics.checkNotNullParameter((FuelError) event, "it");
    Function0 aVar = this.callback.callback;
    if (aVar == null) {
    } else {
      aVar.invoke();
    }
    return Unit.INSTANCE;
  }

  public final BytesResultCallbackBinder callback;
}
