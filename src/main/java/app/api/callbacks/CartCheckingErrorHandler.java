package app.api.callbacks;

import java.nio.charset.Charset;
import java.util.List;

import caltanor.fgl.com.caltanor.model.CartCheckingProblem;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.CommonUtilsKt;

/**
 * Reads the error's body for a server message and cart problems, then reports them through the
 * owner's resolver callback.
 */
public final class CartCheckingErrorHandler extends o0.r.c.j implements o0.r.b.l<z0.b.a.a<MarketItemsFetcher>, o0.m> {
   public final c0.k.b.a.b.q $error;
   public final String fallbackMessage;
   public final ErrorForwardHandler owner;

   public CartCheckingErrorHandler(ErrorForwardHandler owner, c0.k.b.a.b.q error, String fallbackMessage) {
      super(1);
      this.owner = owner;
      this.$error = error;
      this.fallbackMessage = fallbackMessage;
   }

   @Override
   public Object d(Object receiver) {
      this.invoke((z0.b.a.a)receiver);
      return o0.m.a;
   }

   private void invoke(z0.b.a.a<MarketItemsFetcher> receiver) {
      o0.r.c.i.e(receiver, "$receiver");

      try {
         byte[] body = this.$error.d.a();
         Charset charset = o0.x.a.a;
         String message;
         List<CartCheckingProblem> problems;
         // An empty body skips JSON parsing: fallbackMessage is used and problems stay null.
         if (new String(body, charset).length() == 0) {
            message = this.fallbackMessage;
            problems = null;
         } else {
            // The body is decoded and parsed again for each field; both parses see the same bytes.
            message = CommonUtilsKt.getSafeString(new JSONObject(new String(body, charset)), "message");
            JSONArray problemsJson = CommonUtilsKt.getSafeJSONArray(new JSONObject(new String(body, charset)), "problems");
            problems = CartCheckingProblem.Companion.parse(problemsJson);
         }

         ErrorForwardHandler handler = this.owner;
         // A null message, whether from the body or from fallbackMessage, falls back to the
         // error's localized message.
         handler.resolver.callback.a(handler.response.c, problems, message == null ? this.$error.getLocalizedMessage() : message);
      } catch (Exception e) {
         ErrorForwardHandler handler = this.owner;
         handler.resolver.callback.a(handler.response.c, null, e.getLocalizedMessage());
      }
   }
}
