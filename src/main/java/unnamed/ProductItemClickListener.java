/*
 * Click handler for a product-list item. Kind 0 calls the holder's item-click callback and kind 1
 * its long-click callback, each with the item. A null callback means nothing happens, and any
 * other kind reaches throw null.
 */
package unnamed;

import android.view.View;

import app.adapters.ProductListItemViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import caltanor.fgl.com.caltanor.model.ProductListItem;

public final class ProductItemClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;
  public final Object item;

  public ProductItemClickListener(int i1, Object obj1, Object obj2) {
    kind = i1;
    target = obj1;
    item = obj2;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        // The callback is looked up on the holder at click time rather than being captured when
        // the listener is created.
        Function1<ProductListItem, Unit> onItemClick = ((ProductListItemViewHolder)target).onItemClick;
        if (onItemClick != null) {
          onItemClick.invoke((ProductListItem)item);
        }
        return;
      case 1:
        Function1<ProductListItem, Unit> onItemLongClick = ((ProductListItemViewHolder)target).onItemLongClick;
        if (onItemLongClick != null) {
          onItemLongClick.invoke((ProductListItem)item);
        }
        return;
    }
    throw null;
  }
}
