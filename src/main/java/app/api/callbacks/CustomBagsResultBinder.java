/*
 * Fuel response handler for the custom-bags request. It null-checks request, response and result,
 * then attaches CustomBagsResponseHandler for success and ErrorMessageHandler for failure. Both
 * handlers hold this binder so they can reach callback, and only the one that matches the result
 * runs.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CustomBagsResultBinder extends Lambda<Unit> implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
   /**
    * Two-argument callback that receives (list, null) on success and (null, message) on failure.
    */
   public final Function2 callback;

   public CustomBagsResultBinder(Function2 callback) {
      super(3);
      this.callback = callback;
   }

   @Override
   public Unit invoke(Request request, Response response, Result<? extends FuelJson, ? extends FuelError> result) {
      this.handle((Request)request, (Response)response, (Result)result);
      return Unit.INSTANCE;
   }

   private void handle(Request request, Response response, Result<FuelJson, ? extends FuelError> result) {
      // Each argument must be non-null, or a NullPointerException is thrown before either handler
      // is attached.
      Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
      Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
      Intrinsics.checkNotNullParameter(result, "result");
      // success invokes its handler only for a success result and failure only for a failure
      // result, so exactly one of these two lines has an effect.
      ResultKt.success(result, new CustomBagsResponseHandler(this));
      ResultKt.failure(result, new ErrorMessageHandler(this));
   }
}
