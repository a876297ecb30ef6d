package app.api.callbacks;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.json.types.CustomBagListType;

/**
 * Turns the custom_bags array into a list and hands it to the owner's callback, with null as the
 * second argument.
 */
public final class CustomBagsResponseHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
   public final CustomBagsResultBinder owner;

   public CustomBagsResponseHandler(CustomBagsResultBinder owner) {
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
      // getJSONArray throws JSONException if custom_bags is missing or not an array.
      JSONArray customBagsJson = json.b().getJSONArray("custom_bags");
      o0.r.c.i.d(customBagsJson, "customBagsJson");
      List customBags = (List)c0.d.a.a.b.L(customBagsJson, new c0.l.c.k(), new CustomBagListType().b, "gson.fromJson(json.toString(), type)");
      this.owner.callback.b(customBags, null);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
