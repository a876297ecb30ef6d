/*
 * Failure handler for ResetResultBinderB. It passes the error's localized message to the binder's
 * one-argument callback, which ResetSuccessHandlerB calls with null on success.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageForwarderB extends Lambda<Unit> implements Function1<FuelError, Unit> {
   public final ResetResultBinderB owner;

   public ErrorMessageForwarderB(ResetResultBinderB owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Unit invoke(FuelError error) {
      this.forward(error);
      return Unit.INSTANCE;
   }

   private void forward(FuelError error) {
      Intrinsics.checkNotNullParameter(error, "it");
      this.owner.callback.invoke(error.getLocalizedMessage());
   }
}
