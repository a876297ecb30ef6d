/*
 * Success handler for ResetResultBinderB. It ignores the response body and calls the binder's
 * callback with null; on failure, ErrorMessageForwarderB calls the same callback with a message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetSuccessHandlerB extends Lambda<Unit> implements Function1<FuelJson, Unit> {
   public final ResetResultBinderB owner;

   public ResetSuccessHandlerB(ResetResultBinderB owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Unit invoke(FuelJson json) {
      this.forward(json);
      return Unit.INSTANCE;
   }

   private void forward(FuelJson json) {
      Intrinsics.checkNotNullParameter(json, "it");
      this.owner.callback.invoke(null);
   }
}
