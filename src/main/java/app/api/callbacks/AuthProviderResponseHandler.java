/*
 * Success handler for the same lookup. It reads chosen_authentication.name from the response
 * object, upper-cases that name and passes the matching AuthProvider constant to the owner's
 * $callback. A JSONException raised while reading the body propagates out of invoke unchecked.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

import caltanor.fgl.com.caltanor.enums.AuthProvider;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthProviderResponseHandler extends Lambda<Unit> implements Function1<FuelJson, Unit> {
   public final ResultPairHandler owner;

   public AuthProviderResponseHandler(ResultPairHandler owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Unit invoke(FuelJson json) {
      try {
         this.invoke2((FuelJson)json);
      } catch (JSONException e) {
         throw rethrow(e);
      }
      return Unit.INSTANCE;
   }

   private void invoke2(FuelJson json) throws JSONException {
      Intrinsics.checkNotNullParameter(json, "it");
      // getJSONObject throws JSONException when chosen_authentication is missing or is not an
      // object, and invoke rethrows that exception unchanged.
      JSONObject providerJsonObject = json.obj().getJSONObject("chosen_authentication");
      Function1 callback = this.owner.$callback;

      String name = providerJsonObject.getString("name");
      Intrinsics.checkNotNullExpressionValue(name, "providerJsonObject\n     …       .getString(\"name\")");
      // The name is upper-cased under the pt-BR locale so it can match an enum constant name; for
      // example "abc" becomes "ABC".
      String upperName = name.toUpperCase(new Locale("pt", "BR"));
      Intrinsics.checkNotNullExpressionValue(upperName, "(this as java.lang.String).toUpperCase(locale)");
      // valueOf throws IllegalArgumentException when no AuthProvider constant has this exact name,
      // and in that case the callback is never invoked.
      callback.invoke(AuthProvider.valueOf(upperName));
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
