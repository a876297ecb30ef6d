package app.api.callbacks;

import java.util.List;

import app.json.types.ProductListType;

import caltanor.fgl.com.caltanor.model.ProductList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MarketListParser extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
  public MarketListParser(PairResultBinderSecondary pairResultBinderSecondary) {
    super(1);
    this.listener = pairResultBinderSecondary;
  }

  @Override
  public Object d(Object event) {
    try {
      c0.k.b.a.c.a aVar = (c0.k.b.a.c.a) event;
      
      o0.r.c.i.e(aVar, "it");
      JSONObject jsonObject = aVar.b();
      // getJSONArray throws JSONException when market_lists is missing or not an array. It is
      // rethrown unchecked, and the callback is skipped.
      JSONArray jsonArray = jsonObject.getJSONArray( "market_lists");
      ProductList.Companion companion = ProductList.Companion;
      o0.r.c.i.d(jsonArray, "listsJson");
      
      o0.r.c.i.e(jsonArray, "json");
      // The element type comes from ProductListType, and the cast to List<ProductList> is
      // unchecked.
      List<ProductList> object =
          (List<ProductList>) c0.d.a.a.b.L(jsonArray, new c0.l.c.k(), new ProductListType().type, "gson.fromJson(json.toString(), type)");
      this.listener.callback.b(object, null);
      return o0.m.a;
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
