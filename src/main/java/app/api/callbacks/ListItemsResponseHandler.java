package app.api.callbacks;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.types.ProductListItemListType;

public final class ListItemsResponseHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
   public final ResultPayloadHandler owner;

   public ListItemsResponseHandler(ResultPayloadHandler owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object d(Object json) {
      // A JSONException from invoke leaves d unchecked through rethrow.
      try {
         this.invoke((c0.k.b.a.c.a)json);
      } catch (JSONException e) {
         throw rethrow(e);
      }
      return o0.m.a;
   }

   /**
    * Each read throws JSONException if last_update, its time, list_items or is_shared is missing
    * or of the wrong type.
    */
   private void invoke(c0.k.b.a.c.a json) throws JSONException {
      o0.r.c.i.e(json, "it");
      JSONObject body = json.b();
      JSONObject lastUpdate = body.getJSONObject("last_update");
      JSONArray listItemsJson = body.getJSONArray("list_items");
      boolean isShared = body.getBoolean("is_shared");
      String updatedAt = lastUpdate.getString("time");
      o0.r.c.i.d(listItemsJson, "listItemsJson");
      List listItems = (List)c0.d.a.a.b.L(listItemsJson, new c0.l.c.k(), new ProductListItemListType().b, "gson.fromJson(json.toString(), type)");
      // The trailing null marks success; ListItemsErrorHandler puts the error message in that
      // slot.
      this.owner.callback.f(listItems, isShared, updatedAt, null);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
