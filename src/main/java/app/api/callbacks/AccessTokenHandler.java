/*
 * Handles a successful token response: it reads "access_token" from the JSON object, saves it in
 * the application database under "CURRENT_ACCESS_TOKEN", then passes it to the owner's
 * two-argument callback with a null error, so the token is already stored when the callback runs.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.CaltanorApplication;

import org.json.JSONException;

public final class AccessTokenHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {

  public final TaskBinderTwo owner;

  public AccessTokenHandler(TaskBinderTwo owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Unit invoke(FuelJson it) {
    try {
      // If the body is not an object or the key is missing, JSONException is thrown here, so
      // nothing is stored and the callback is never called.
      String accessToken = it.obj().getString("access_token");
      CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;
      CaltanorApplication.Accessors.getDatabase().putString("CURRENT_ACCESS_TOKEN", accessToken);
      owner.callback.invoke(accessToken, null);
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
