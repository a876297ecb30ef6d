/*
 * Success handler for ResetResultBinder. It ignores the response body and calls the binder's
 * callback with null; on failure, ErrorMessageForwarder2 calls the same callback with a message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetSuccessHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
   public final ResetResultBinder owner;

   public ResetSuccessHandler(ResetResultBinder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Unit invoke(FuelJson json) {
      this.invoke2((FuelJson)json);
      return Unit.INSTANCE;
   }

   private void invoke2(FuelJson json) {

      Intrinsics.checkNotNullParameter(json, "it");
      this.owner.callback.invoke(null);
   }
}
