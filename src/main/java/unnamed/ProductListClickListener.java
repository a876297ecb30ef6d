/*
 * Click handler for a product-list row. Kind 0 calls the holder's item-click callback and kind 1
 * its long-click callback, each with the list. A null callback means nothing happens, and any
 * other kind reaches throw null.
 */
package unnamed;

import android.view.View;

import app.adapters.ProductListViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import caltanor.fgl.com.caltanor.model.ProductList;

public final class ProductListClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;
  public final Object item;

  public ProductListClickListener(int i1, Object obj1, Object obj2) {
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
        Function1<ProductList, Unit> onItemClick = ((ProductListViewHolder)target).onItemClick;
        if (onItemClick != null) {
          onItemClick.invoke((ProductList)item);
        }
        return;
      case 1:
        Function1<ProductList, Unit> onItemLongClick = ((ProductListViewHolder)target).onItemLongClick;
        if (onItemLongClick != null) {
          onItemLongClick.invoke((ProductList)item);
        }
        return;
    }
    throw null;
  }
}
