/*
 * Runs on the UI thread and turns cart problems, or an error message, into one text for the
 * CartProblemsCallback's callback. Without a message it asks CartProblemResolver for messages: if
 * there are any, they are joined by newlines and the cart is refreshed; if there are none, it sets
 * CartProblemResolver.resolving and sends null. A non-null message is wrapped in a fixed prefix
 * and parentheses and then sent.
 */
package app.api.callbacks;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ShowCartProblemsTask implements Runnable {
   public final String message;
   public final CartProblemsCallback owner;
   public final List problems;

   public ShowCartProblemsTask(CartProblemsCallback owner, String message, List problems) {
      this.owner = owner;
      this.message = message;
      this.problems = problems;
   }

   @Override
   public final void run() {
      Function1 callback;
      String result;
      if (this.message == null) {
         List<String> messages = CartProblemResolver.resolveCartProblems(this.problems);
         if (!messages.isEmpty()) {
            // joinToString with a limit of -1 joins every message; for example "a" and "b" give
            // "a\nb".
            this.owner.callback.invoke(CollectionsKt.joinToString(messages, "\n", "", "", -1, "...", null));
            this.owner.activity.refreshCart();
            // Returning here skips the final callback.invoke, so the callback runs only once per
            // run.
            return;
         }

         CartProblemResolver.resolving = true;
         callback = this.owner.callback;
         result = null;
      } else {
         callback = this.owner.callback;
         StringBuilder builder = new StringBuilder();
         builder.append("Erro desconhecido (");
         builder.append(this.message);
         builder.append(')');
         // For example, the message "timeout" yields "Erro desconhecido (timeout)".
         result = builder.toString();
      }

      callback.invoke(result);
   }
}
