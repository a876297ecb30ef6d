/*
 * Fuel response handler for a request whose body is never read. On success it calls callback with
 * null through ResetSuccessHandler; on failure it calls callback with the error's localized
 * message through ErrorMessageForwarder2.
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

public final class ResetResultBinder extends Lambda<Unit> implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
   /**
    * Receives null on success or a message on failure.
    */
   public final Function1 callback;

   public ResetResultBinder(Function1 callback) {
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
      // A null request, response or result throws NullPointerException before any handler is
      // attached.
      Intrinsics.checkNotNullParameter(result, "result");
      // Only the handler matching the result's kind runs, so the callback is invoked once for each
      // result.
      ResultKt.success(result, new ResetSuccessHandler(this));
      ResultKt.failure(result, new ErrorMessageForwarder2(this));
   }
}
