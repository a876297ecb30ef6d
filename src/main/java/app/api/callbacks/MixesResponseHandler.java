package app.api.callbacks;

import java.util.List;

import caltanor.fgl.com.caltanor.model.mixes.Mix;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Parses mixes through Mix.Companion.parse and passes the list to the owner's callback, with null
 * as the second argument.
 */
public final class MixesResponseHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
   public final ItemsFetchCallback owner;

   public MixesResponseHandler(ItemsFetchCallback owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object d(Object json) {
      try {
         this.invoke((c0.k.b.a.c.a)json);
      } catch (JSONException e) {
         throw rethrow(e);
      }
      return o0.m.a;
   }

   private void invoke(c0.k.b.a.c.a json) throws JSONException {
      o0.r.c.i.e(json, "it");
      // A missing or non-array mixes throws JSONException, which leaves d unchecked via rethrow.
      JSONArray mixesJson = json.b().getJSONArray("mixes");
      Mix.Companion mixParser = Mix.Companion;
      o0.r.c.i.d(mixesJson, "mixesJSON");
      List<Mix> mixes = mixParser.parse(mixesJson);
      this.owner.callback.b(mixes, null);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
