/*
 * Dialog click handler for CartActivity. It saves the typed text for a product through
 * CartManager, then redraws the cart list so the change shows at once.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartManager;

import caltanor.fgl.com.caltanor.activities.CartActivity;
import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Stores the text typed in the dialog for the product and refreshes the cart list.
 */
public final class CartAddProductListener implements DialogInterface.OnClickListener {
    public final CartActivity activity;
    public final EditText text;
    public final Product product;

    public CartAddProductListener(CartActivity activity, EditText text, Product product) {
        this.activity = activity;
        this.text = text;
        this.product = product;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The save happens before the redraw, so the rows are rebound with the new value.
        CartManager.Companion.getInstance().setPreference(this.text.getText().toString(), this.product);
        // findCachedView looks up the list by its id in the activity.
        RecyclerView recyclerView = (RecyclerView) this.activity.findCachedView(R.id.cartRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "cartRecyclerView");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // If no adapter is set yet, the redraw is skipped. Otherwise notifyDataSetChanged rebinds
        // every row.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
