/*
 * Failure handler for CustomBagsResultBinder. It reports (null, message) to the binder's callback
 * using the FuelError's localized message, so callers can recognise failure by the null list.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
   public final CustomBagsResultBinder owner;

   public ErrorMessageHandler(CustomBagsResultBinder owner) {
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
