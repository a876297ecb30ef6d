/*
 * Turns a failed cart-check request into a status code, an optional list of CartCheckingProblem
 * and a message, then hands them to the owner's resolver callback on the main thread. It runs
 * inside an Anko async context. The error response body is decoded as UTF-8 and, when it is
 * non-empty, parsed as JSON to get the message and the problems. If anything in that work throws,
 * the catch path reports the same status code with no problems and the exception's message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import org.jetbrains.anko.AsyncKt;
import org.jetbrains.anko.AnkoAsyncContext;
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

public final class CartCheckingErrorHandler extends Lambda<Unit> implements Function1<AnkoAsyncContext<MarketItemsFetcher>, Unit> {
   /**
    * The failed request's error; its response bytes and its localized message both feed the
    * report.
    */
   public final FuelError $error;
   /**
    * Message reported when the error response body is empty.
    */
   public final String fallbackMessage;
   public final ErrorForwardHandler owner;

   public CartCheckingErrorHandler(ErrorForwardHandler owner, FuelError error, String fallbackMessage) {
      super(1);
      this.owner = owner;
      this.$error = error;
      this.fallbackMessage = fallbackMessage;
   }

   @Override
   public Unit invoke(AnkoAsyncContext<MarketItemsFetcher> receiver) {
      this.report(receiver);
      return Unit.INSTANCE;
   }

   private void report(AnkoAsyncContext<MarketItemsFetcher> receiver) {
      Intrinsics.checkNotNullParameter(receiver, "$receiver");

      try {
         byte[] body = this.$error.getResponse().getData();
         Charset charset = Charsets.UTF_8;
         String message;
         List<CartCheckingProblem> problems;
         // An empty body skips JSON parsing, because new JSONObject on empty text would throw and
         // would send control to the catch path.
         if (new String(body, charset).length() == 0) {
            message = this.fallbackMessage;
            problems = null;
         } else {
            // The body is decoded and parsed once for each key; getSafeString reads message and
            // getSafeJSONArray reads problems.
            message = CommonUtilsKt.getSafeString(new JSONObject(new String(body, charset)), "message");
            JSONArray problemsJson = CommonUtilsKt.getSafeJSONArray(new JSONObject(new String(body, charset)), "problems");
            problems = CartCheckingProblem.Companion.parseProblems(problemsJson);
         }

         ErrorForwardHandler handler = this.owner;
         final List<CartCheckingProblem> foundProblems = problems;
         // A null message falls back to the error's localized message; for example, an empty body
         // with a null fallbackMessage reports the FuelError's own text.
         final String text = message == null ? this.$error.getLocalizedMessage() : message;
         // This runs on Anko's background thread; the callback shows dialogs, so it is posted to the main thread.
         AsyncKt.runOnUiThread(CaltanorApplication.Accessors.getAppContext(), context -> {
            handler.resolver.callback.invoke(handler.request.getStatusCode(), foundProblems, text);
            return Unit.INSTANCE;
         });
      } catch (Exception e) {
         // Reached on a malformed body or any other exception. The status code still comes from
         // the owner's request, and problems is sent as null.
         ErrorForwardHandler handler = this.owner;
         final String text = e.getLocalizedMessage();
         AsyncKt.runOnUiThread(CaltanorApplication.Accessors.getAppContext(), context -> {
            handler.resolver.callback.invoke(handler.request.getStatusCode(), null, text);
            return Unit.INSTANCE;
         });
      }
   }
}
