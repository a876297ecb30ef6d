/*
 * Receives cart problems and a message, and posts a ShowCartProblemsTask onto the CartActivity's
 * UI thread. The task reads the activity and the one-argument callback back from this object.
 */
package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import caltanor.fgl.com.caltanor.activities.CartActivity;
import caltanor.fgl.com.caltanor.model.CartCheckingProblem;

public final class CartProblemsCallback extends Lambda<Unit> implements Function2<List<? extends CartCheckingProblem>, String, Unit> {
   public final CartActivity activity;
   /**
    * Receives the final text, or null, from ShowCartProblemsTask.
    */
   public final Function1 callback;

   public CartProblemsCallback(CartActivity activity, Function1 callback) {
      super(2);
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public Unit invoke(List<? extends CartCheckingProblem> problems, String message) {
      this.handle((List)problems, (String)message);
      return Unit.INSTANCE;
   }

   private void handle(List<CartCheckingProblem> problems, String message) {
      // The work is posted instead of being run inline, so the callback and refreshCart execute on
      // the activity's UI thread.
      this.activity.runOnUiThread(new ShowCartProblemsTask(this, message, problems));
   }
}
