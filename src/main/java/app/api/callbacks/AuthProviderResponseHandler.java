package app.api.callbacks;

import java.util.Locale;

import caltanor.fgl.com.caltanor.enums.AuthProvider;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthProviderResponseHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
   public final ResultPairHandler owner;

   public AuthProviderResponseHandler(ResultPairHandler owner) {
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

   private void invoke(c0.k.b.a.c.a json) throws JSONException {
      o0.r.c.i.e(json, "it");
      // chosen_authentication.name is upper-cased with the pt-BR locale and matched to an
      // AuthProvider constant.
      JSONObject providerJsonObject = json.b().getJSONObject("chosen_authentication");
      o0.r.b.l callback = this.owner.callback;
      String name = providerJsonObject.getString("name");
      o0.r.c.i.d(name, "providerJsonObject\n     …       .getString(\"name\")");
      String upperName = name.toUpperCase(new Locale("pt", "BR"));
      o0.r.c.i.d(upperName, "(this as java.lang.String).toUpperCase(locale)");
      // A name with no matching constant makes valueOf throw IllegalArgumentException, which d
      // does not catch; e.g. "none" becomes NONE.
      callback.d(AuthProvider.valueOf(upperName));
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
