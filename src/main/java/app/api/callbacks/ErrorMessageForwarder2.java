/*
 * Failure handler for ResetResultBinder. It passes the error's localized message to the binder's
 * one-argument callback, which ResetSuccessHandler calls with null on success.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageForwarder2 extends Lambda<Unit> implements Function1<FuelError, Unit> {
   public final ResetResultBinder owner;

   public ErrorMessageForwarder2(ResetResultBinder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Unit invoke(FuelError error) {
      this.invoke2((FuelError)error);
      return Unit.INSTANCE;
   }

   private void invoke2(FuelError error) {

      Intrinsics.checkNotNullParameter(error, "it");
      this.owner.callback.invoke(error.getLocalizedMessage());
   }
}
