package app.api.callbacks;

import java.util.List;

import caltanor.fgl.com.caltanor.model.OperatingDay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses operating_times into OperatingDay values and passes them to the owner's callback, with
 * null as the second argument on this path.
 */
public final class OperatingDaysResponseHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
   public final OperatingDaysResultBinder owner;

   public OperatingDaysResponseHandler(OperatingDaysResultBinder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object d(Object json) {
      try {
         this.invoke((c0.k.b.a.c.a)json);
      } catch (JSONException e) {
         throw rethrow(e);
      }
      return o0.m.a;
   }

   private void invoke(c0.k.b.a.c.a json) throws JSONException {
      o0.r.c.i.e(json, "it");
      JSONObject body = json.b();
      OperatingDay.Companion companion = OperatingDay.Companion;
      // A missing or non-array operating_times throws JSONException here, before the callback
      // runs.
      JSONArray operatingTimes = body.getJSONArray("operating_times");
      o0.r.c.i.d(operatingTimes, "json.getJSONArray(\"operating_times\")");
      List<OperatingDay> days = companion.parseDays(operatingTimes);
      this.owner.callback.b(days, null);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
