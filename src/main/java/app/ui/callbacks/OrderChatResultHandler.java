/*
 * Handles the chat-creation result for an order. On success it opens ChatActivity with the chat id
 * and order number as extras; on error it shows a long toast that contains the error text.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import app.api.callbacks.ToastHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.ChatActivity;
import caltanor.fgl.com.caltanor.activities.OrdersActivity;
import caltanor.fgl.com.caltanor.model.OrderDescription;

public final class OrderChatResultHandler extends Lambda<Unit> implements Function2<Integer, String, Unit> {
  public final OrdersActivity activity;

  public final OrderDescription description;


  @Override
  public Unit invoke(Integer chatId, String err) {
    // chatId is unboxed before err is checked, so a null chatId throws even when err is set.
    int id = chatId.intValue();
    if (err == null) {
      Intent intent = new Intent(activity, ChatActivity.class);
      // The keys "chat_id" and "order_number" must match what the receiving screen reads.
      intent.putExtra("chat_id", id);
      intent.putExtra("order_number", description.getNumber());
      activity.startActivity(intent);
    } else {
      // For example, err "timeout" yields "Ocorreram erros ao criar o chat (timeout)".
      String message = "Ocorreram erros ao criar o chat (" + err + ")";
      Toast current = ToastHolder.toast;
      if (current != null) {
        current.cancel();
      }
      ToastHolder.toast = null;
      // The previous toast was cancelled, so only this one shows.
      Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
      ToastHolder.toast = toast;
      if (toast != null) {
        toast.show();
      }
    }
    return Unit.INSTANCE;
  }


  public OrderChatResultHandler(OrdersActivity ordersActivity, OrderDescription orderDescription) {
    super(2);
    activity = ordersActivity;
    description = orderDescription;
  }
}
