/*
 * Click handler for an order-description row that routes each click, by kind, to one of the
 * holder's callbacks: 0 is item click, 1 is amount click and 2 is remove click. Each callback
 * receives the order description. A null callback makes the click a no-op, and any other kind
 * reaches throw null.
 */
package unnamed;

import android.view.View;

import app.adapters.OrderDescriptionViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import caltanor.fgl.com.caltanor.model.OrderDescription;

public final class OrderClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;
  public final Object item;

  public OrderClickListener(int i1, Object obj1, Object obj2) {
    kind = i1;
    target = obj1;
    item = obj2;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        // The callback is read from the holder at click time, so a callback assigned after this
        // listener was created still takes effect.
        Function1<OrderDescription, Unit> onItemClick = ((OrderDescriptionViewHolder)target).onItemClick;
        if (onItemClick != null) {
          onItemClick.invoke((OrderDescription)item);
        }
        return;
      case 1:
        Function1<OrderDescription, Unit> onAmountClick = ((OrderDescriptionViewHolder)target).onAmountClick;
        if (onAmountClick != null) {
          onAmountClick.invoke((OrderDescription)item);
        }
        return;
      case 2:
        Function1<OrderDescription, Unit> onRemoveClick = ((OrderDescriptionViewHolder)target).onRemoveClick;
        if (onRemoveClick != null) {
          onRemoveClick.invoke((OrderDescription)item);
        }
        return;
    }
    throw null;
  }
}
