package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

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
public final class CartCheckingErrorHandler extends Lambda implements Function1<z0.b.a.a<MarketItemsFetcher>, Unit> {
   public final FuelError $error;
   public final String fallbackMessage;
   public final ErrorForwardHandler owner;

   public CartCheckingErrorHandler(ErrorForwardHandler owner, FuelError error, String fallbackMessage) {
      super(1);
      this.owner = owner;
      this.$error = error;
      this.fallbackMessage = fallbackMessage;
   }

   @Override
   public Unit invoke(z0.b.a.a<MarketItemsFetcher> receiver) {
      this.invoke((z0.b.a.a)receiver);
      return Unit.INSTANCE;
   }

   private void invoke(z0.b.a.a<MarketItemsFetcher> receiver) {
      Intrinsics.checkNotNullParameter(receiver, "$receiver");

      try {
         byte[] body = this.$error.getResponse().a();
         Charset charset = Charsets.UTF_8;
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
