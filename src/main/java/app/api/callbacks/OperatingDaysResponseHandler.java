/*
 * Success handler for the operating-days request. It reads the operating_times array from the
 * response object, turns it into OperatingDay values through OperatingDay.Companion.parseDays, and
 * passes (days, null) to the OperatingDaysResultBinder's callback.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import caltanor.fgl.com.caltanor.model.OperatingDay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OperatingDaysResponseHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
   public final OperatingDaysResultBinder owner;

   public OperatingDaysResponseHandler(OperatingDaysResultBinder owner) {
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
      JSONObject body = json.obj();
      OperatingDay.Companion companion = OperatingDay.Companion;
      // Throws JSONException when operating_times is absent or is not an array; invoke rethrows it
      // without wrapping, and the callback is not reached.
      JSONArray operatingTimes = body.getJSONArray("operating_times");
      Intrinsics.checkNotNullExpressionValue(operatingTimes, "json.getJSONArray(\"operating_times\")");
      List<OperatingDay> days = companion.parseDays(operatingTimes);
      // The null second argument is the error slot, which only OperatingDaysErrorHandler fills.
      this.owner.callback.invoke(days, null);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
