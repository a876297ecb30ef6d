package app.api.callbacks;

import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubmitCallback extends Lambda implements Function1<FuelJson, Unit> {
   public final AuthorizeResultHandler owner;
   public final Response req;

   public SubmitCallback(AuthorizeResultHandler owner, Response req) {
      super(1);
      this.owner = owner;
      this.req = req;
   }

   @Override
   public Unit invoke(FuelJson json) {
      this.invoke((FuelJson)json);
      return Unit.INSTANCE;
   }

   /**
    * Success forwards the stored req.getStatusCode() with both later arguments null; the JSON body is not read.
    */
   private void invoke(FuelJson json) {
      Intrinsics.checkNotNullParameter(json, "it");
      this.owner.callback.a(this.req.getStatusCode(), null, null);
   }
}
