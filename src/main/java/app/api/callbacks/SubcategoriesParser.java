/*
 * Success branch for a subcategories request: it reads the "subcategories" array and parses it
 * with the same Category.parseCategories used for top-level categories, then passes the list to
 * the owner's callback with a null error.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.model.Category;

import org.json.JSONArray;
import org.json.JSONException;

public final class SubcategoriesParser extends Lambda<Unit> implements Function1<FuelJson, Unit> {

  public final TaskBinderOne owner;

  public SubcategoriesParser(TaskBinderOne owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Unit invoke(FuelJson it) {
    try {
      // The key differs from CategoriesParser's "categories". A response carrying only that key
      // throws JSONException here, and the callback is skipped.
      JSONArray categoriesJson = it.obj().getJSONArray("subcategories");
      Category.Companion companion = Category.Companion;
      owner.callback.invoke(companion.parseCategories(categoriesJson), null);
      return Unit.INSTANCE;
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  // Repassa a exceção verificada sem declará-la, como no Kotlin.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
