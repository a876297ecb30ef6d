/*
 * Failure handler for OperatingDaysResultBinder. It reports (null, message) to the binder's
 * callback, using the FuelError's localized message, while the success path sends (days, null).
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OperatingDaysErrorHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
   public final OperatingDaysResultBinder owner;

   public OperatingDaysErrorHandler(OperatingDaysResultBinder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Unit invoke(FuelError error) {
      this.handle((FuelError)error);
      return Unit.INSTANCE;
   }

   private void handle(FuelError error) {
      Intrinsics.checkNotNullParameter(error, "it");
      this.owner.callback.invoke(null, error.getLocalizedMessage());
   }
}
