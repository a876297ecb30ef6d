/*
 * Fuel response handler with a one-argument callback. It null-checks request, response and result,
 * then attaches NullResultErrorHandler for a failure and BirthDateFormatter for a success. Both
 * handlers hold this binder so they can reach callback.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairResultBinderTertiary extends Lambda<Unit> implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
   /**
    * One-argument callback that both attached handlers reach through this binder.
    */
   public final Function1 callback;

   public PairResultBinderTertiary(Function1 callback) {
      super(3);
      this.callback = callback;
   }

   @Override
   public Unit invoke(Request request, Response response, Result<? extends FuelJson, ? extends FuelError> result) {
      this.invoke2((Request)request, (Response)response, (Result)result);
      return Unit.INSTANCE;
   }

   private void invoke2(Request request, Response response, Result<FuelJson, ? extends FuelError> result) {

      Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
      Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
      Intrinsics.checkNotNullParameter(result, "result");
      // Failure is attached before success here. Each runs only for its own kind of result, so
      // this order does not change which handler fires.
      ResultKt.failure(result, new NullResultErrorHandler(this));
      ResultKt.success(result, new BirthDateFormatter(this));
   }
}
