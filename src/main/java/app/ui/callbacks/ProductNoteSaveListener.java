/*
 * Handles a dialog button: it saves the text typed in the note field as the product's preference
 * in the shared CartManager, then redraws the cart list so the note appears.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartManager;

import caltanor.fgl.com.caltanor.activities.OrderEditingCheckoutActivity;
import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.vasconcelos.R;

public final class ProductNoteSaveListener implements DialogInterface.OnClickListener {
    public final OrderEditingCheckoutActivity activity;
    public final EditText input;
    public final Product product;

    public ProductNoteSaveListener(OrderEditingCheckoutActivity orderEditingCheckoutActivity, EditText editText, Product product) {
        this.activity = orderEditingCheckoutActivity;
        this.input = editText;
        this.product = product;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The text is saved exactly as typed, so an empty field stores an empty string.
        CartManager.getInstance().setPreference(this.input.getText().toString(), this.product);
        RecyclerView recyclerView = (RecyclerView) this.activity._$_findCachedViewById(R.id.cartRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "cartRecyclerView");
        // The whole list is refreshed because this listener does not know the product's row; with
        // no adapter attached nothing is redrawn, but the note is still saved.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
