/*
 * Success handler that ignores the JSON body. It reports the saved response's status code to the
 * AuthorizeResponseHandler's three-argument callback, with null for the other two arguments.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubmitCallback extends Lambda<Unit> implements Function1<FuelJson, Unit> {
   public final AuthorizeResponseHandler owner;
   /**
    * Response captured when the handler is constructed; only its status code is read.
    */
   public final Response req;

   public SubmitCallback(AuthorizeResponseHandler owner, Response req) {
      super(1);
      this.owner = owner;
      this.req = req;
   }

   @Override
   public Unit invoke(FuelJson json) {
      this.forward(json);
      return Unit.INSTANCE;
   }

   private void forward(FuelJson json) {
      Intrinsics.checkNotNullParameter(json, "it");
      this.owner.callback.invoke(this.req.getStatusCode(), null, null);
   }
}
