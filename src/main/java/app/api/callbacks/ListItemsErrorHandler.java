/*
 * Failure handler for the list-items request. It reports an empty list, false for the shared flag,
 * an empty update time and the error's localized message to the ResultPayloadHandler's
 * four-argument $callback.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListItemsErrorHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
   public final ResultPayloadHandler owner;

   public ListItemsErrorHandler(ResultPayloadHandler owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Unit invoke(FuelError error) {
      this.report(error);
      return Unit.INSTANCE;
   }

   private void report(FuelError error) {
      Intrinsics.checkNotNullParameter(error, "it");
      // The empty list and the empty string keep the first three arguments non-null, matching the
      // types that the success path sends.
      this.owner.$callback.invoke(CollectionsKt.emptyList(), Boolean.FALSE, "", error.getLocalizedMessage());
   }
}
