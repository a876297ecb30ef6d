/*
 * Failure handler for the mixes request. It reports an empty list together with the error's
 * localized message to the ItemsFetchCallback's $callback, so the list argument is not null on
 * this path.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MixesErrorHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
   public final ItemsFetchCallback owner;

   public MixesErrorHandler(ItemsFetchCallback owner) {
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
      this.owner.$callback.invoke(CollectionsKt.emptyList(), error.getLocalizedMessage());
   }
}
