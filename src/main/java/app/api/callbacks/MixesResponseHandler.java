/*
 * Success handler for the mixes request. It takes the mixes array from the response object, parses
 * it through Mix.Companion.parse and reports (mixes, null) to the ItemsFetchCallback's $callback.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import caltanor.fgl.com.caltanor.model.mixes.Mix;

import org.json.JSONArray;
import org.json.JSONException;

public final class MixesResponseHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
   public final ItemsFetchCallback owner;

   public MixesResponseHandler(ItemsFetchCallback owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Unit invoke(FuelJson json) {
      try {
         this.invoke2((FuelJson)json);
      } catch (JSONException e) {
         throw rethrow(e);
      }
      return Unit.INSTANCE;
   }

   private void invoke2(FuelJson json) throws JSONException {
      Intrinsics.checkNotNullParameter(json, "it");
      // A missing or non-array mixes key throws JSONException, which invoke rethrows unchanged, so
      // the callback is skipped.
      JSONArray mixesJson = json.obj().getJSONArray("mixes");
      Mix.Companion mixParser = Mix.Companion;
      Intrinsics.checkNotNullExpressionValue(mixesJson, "mixesJSON");
      List<Mix> mixes = mixParser.parse(mixesJson);
      // The null second argument marks success; MixesErrorHandler instead sends an empty list with
      // a message.
      this.owner.$callback.invoke(mixes, null);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
