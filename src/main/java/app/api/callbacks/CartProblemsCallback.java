package app.api.callbacks;

import java.util.List;

import caltanor.fgl.com.caltanor.activities.CartActivity;
import caltanor.fgl.com.caltanor.model.CartCheckingProblem;

/**
 * Receives cart-check problems and a message and hands both to ShowCartProblemsTask.
 */
public final class CartProblemsCallback extends o0.r.c.j implements o0.r.b.p<List<? extends CartCheckingProblem>, String, o0.m> {
   public final CartActivity activity;
   public final o0.r.b.l callback;

   public CartProblemsCallback(CartActivity activity, o0.r.b.l callback) {
      super(2);
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public Object b(Object problems, Object message) {
      this.invoke((List)problems, (String)message);
      return o0.m.a;
   }

   private void invoke(List<CartCheckingProblem> problems, String message) {
      // Posted through runOnUiThread so refreshCart and the callback run on the activity's UI
      // thread.
      this.activity.runOnUiThread(new ShowCartProblemsTask(this, message, problems));
   }
}
