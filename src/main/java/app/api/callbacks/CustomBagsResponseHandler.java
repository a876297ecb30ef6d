/*
 * Success handler for a custom-bags request. It takes the custom_bags array from the response
 * object, deserializes it with Gson into a list and reports that list to the
 * CustomBagsResultBinder's callback with a null error.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.json.types.CustomBagListType;

public final class CustomBagsResponseHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
   public final CustomBagsResultBinder owner;

   public CustomBagsResponseHandler(CustomBagsResultBinder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Unit invoke(FuelJson json) {
      try {
         this.handle((FuelJson)json);
      } catch (JSONException e) {
         throw rethrow(e);
      }
      return Unit.INSTANCE;
   }

   private void handle(FuelJson json) throws JSONException {
      Intrinsics.checkNotNullParameter(json, "it");
      // Throws JSONException when custom_bags is absent or is not an array; invoke rethrows it
      // without wrapping, so the callback is not called.
      JSONArray customBagsJson = json.obj().getJSONArray("custom_bags");
      Intrinsics.checkNotNullExpressionValue(customBagsJson, "customBagsJson");
      // Gson parses the array's JSON text a second time, using the element type supplied by
      // CustomBagListType; the cast to List is unchecked.
      List customBags = (List)new Gson().fromJson(customBagsJson.toString(), new CustomBagListType().getType());
      // The arguments are (list, error), and the null in the error slot marks success.
      this.owner.callback.invoke(customBags, null);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
