/*
 * Success branch for a categories request: it takes the "categories" array from the response
 * object, converts it with Category.parseCategories and passes the list to the owner's callback
 * with a null error.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.model.Category;

import org.json.JSONArray;
import org.json.JSONException;

public final class CategoriesParser extends Lambda<Unit> implements Function1<FuelJson, Unit> {

  public final TaskBinderFour owner;

  public CategoriesParser(TaskBinderFour owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Unit invoke(FuelJson it) {
    try {
      // If the body is not an object or has no "categories" array, JSONException is raised,
      // rethrown unchecked, and the callback is skipped.
      JSONArray categoriesJson = it.obj().getJSONArray("categories");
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
