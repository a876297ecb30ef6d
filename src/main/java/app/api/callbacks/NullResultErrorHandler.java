/*
 * Failure side of PairResultBinderTertiary, paired with BirthDateFormatter. The Fuel error's
 * details are discarded and the one-argument callback receives null, so a null profile is the only
 * failure signal.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullResultErrorHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
  public NullResultErrorHandler(PairResultBinderTertiary pairResultBinderTertiary) {
    super(1);
    this.listener = pairResultBinderTertiary;
  }

  @Override
  public Unit invoke(FuelError event) {
    Intrinsics.checkNotNullParameter((FuelError) event, "it");
    this.listener.callback.invoke(null);
    return Unit.INSTANCE;
  }

  public final PairResultBinderTertiary listener;
}
