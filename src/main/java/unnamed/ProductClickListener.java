/*
 * Click handler for a product row that routes each click, by kind, to one of four holder
 * callbacks: 0 is select, 1 is item click, 2 is add and 3 is remove. Each callback receives the
 * product. A null callback turns the click into a no-op, and any other kind reaches throw null.
 */
package unnamed;

import android.view.View;

import app.adapters.ProductItemViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import caltanor.fgl.com.caltanor.model.mixes.Product;

public final class ProductClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;
  public final Object item;

  public ProductClickListener(int i1, Object obj1, Object obj2) {
    kind = i1;
    target = obj1;
    item = obj2;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        // Each callback is read from the holder when the click happens, not when the listener was
        // built, so a later reassignment on the holder is honoured.
        Function1<Product, Unit> onSelect = ((ProductItemViewHolder)target).onSelect;
        if (onSelect != null) {
          onSelect.invoke((Product)item);
        }
        return;
      case 1:
        Function1<Product, Unit> onItemClick = ((ProductItemViewHolder)target).onItemClick;
        if (onItemClick != null) {
          onItemClick.invoke((Product)item);
        }
        return;
      case 2:
        Function1<Product, Unit> onAddClick = ((ProductItemViewHolder)target).onAddClick;
        if (onAddClick != null) {
          onAddClick.invoke((Product)item);
        }
        return;
      case 3:
        Function1<Product, Unit> onRemoveClick = ((ProductItemViewHolder)target).onRemoveClick;
        if (onRemoveClick != null) {
          onRemoveClick.invoke((Product)item);
        }
        return;
    }
    throw null;
  }
}
