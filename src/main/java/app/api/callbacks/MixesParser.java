/*
 * Success branch for a mixes request: it takes the "mixes" array from the response object,
 * converts it with Mix.parse and passes the result to the owner's callback with a null error.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.model.mixes.Mix;

import org.json.JSONArray;
import org.json.JSONException;

public final class MixesParser extends Lambda<Unit> implements Function1<FuelJson, Unit> {

  public final TaskBinderSix owner;

  public MixesParser(TaskBinderSix owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Unit invoke(FuelJson it) {
    try {
      // If the body is not an object or has no "mixes" array, JSONException is raised and rethrown
      // unchecked, so the callback is not called.
      JSONArray mixesJSON = it.obj().getJSONArray("mixes");
      Mix.Companion companion = Mix.Companion;
      owner.callback.invoke(companion.parse(mixesJSON), null);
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
