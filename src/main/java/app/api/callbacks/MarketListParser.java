/*
 * Success side of PairResultBinderSecondary. It reads the market_lists array and deserializes it
 * with Gson into a List of ProductList, using the generic type from ProductListType. The list is
 * reported as (list, null), and EmptyListErrorForwarder handles failure.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import app.json.types.ProductListType;

import caltanor.fgl.com.caltanor.model.ProductList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MarketListParser extends Lambda<Unit> implements Function1<FuelJson, Unit> {
  public MarketListParser(PairResultBinderSecondary pairResultBinderSecondary) {
    super(1);
    this.listener = pairResultBinderSecondary;
  }

  @Override
  public Unit invoke(FuelJson event) {
    try {
      FuelJson aVar = (FuelJson) event;
      
      Intrinsics.checkNotNullParameter(aVar, "it");
      JSONObject jsonObject = aVar.obj();
      // A missing or non-array market_lists value throws JSONException. It is rethrown unchecked,
      // and no callback follows.
      JSONArray jsonArray = jsonObject.getJSONArray( "market_lists");
      ProductList.Companion companion = ProductList.Companion;
      Intrinsics.checkNotNullExpressionValue(jsonArray, "listsJson");
      
      Intrinsics.checkNotNullParameter(jsonArray, "json");
      // The array is turned back into text for Gson. The type token supplies the element type lost
      // to erasure, and an empty array gives an empty list.
      List<ProductList> object =
          (List<ProductList>) new Gson().fromJson(jsonArray.toString(), new ProductListType().getType());
      this.listener.callback.invoke(object, null);
      return Unit.INSTANCE;
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  public final PairResultBinderSecondary listener;
}
