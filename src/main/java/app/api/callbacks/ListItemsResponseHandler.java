/*
 * Success handler for the list-items request. It reads last_update.time, list_items and is_shared
 * from the response object, deserializes the items with Gson and reports (items, shared flag,
 * update time, null) to the ResultPayloadHandler's $callback.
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
import org.json.JSONObject;

import app.json.types.ProductListItemListType;

public final class ListItemsResponseHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
   public final ResultPayloadHandler owner;

   public ListItemsResponseHandler(ResultPayloadHandler owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Unit invoke(FuelJson json) {
      try {
         this.parse(json);
      } catch (JSONException e) {
         throw rethrow(e);
      }
      return Unit.INSTANCE;
   }

   private void parse(FuelJson json) throws JSONException {
      Intrinsics.checkNotNullParameter(json, "it");
      JSONObject body = json.obj();
      // Each getter throws JSONException if its key is missing or has the wrong type. All of these
      // reads happen before the callback, so a malformed body reports nothing and the exception
      // leaves invoke.
      JSONObject lastUpdate = body.getJSONObject("last_update");
      JSONArray listItemsJson = body.getJSONArray("list_items");
      boolean isShared = body.getBoolean("is_shared");
      String updatedAt = lastUpdate.getString("time");
      Intrinsics.checkNotNullExpressionValue(listItemsJson, "listItemsJson");
      // The items are parsed from the array's JSON text, using the type that
      // ProductListItemListType supplies.
      List listItems = new Gson().fromJson(listItemsJson.toString(), new ProductListItemListType().getType());
      // The null fourth argument is the error slot, which ListItemsErrorHandler fills on failure.
      this.owner.$callback.invoke(listItems, isShared, updatedAt, null);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
