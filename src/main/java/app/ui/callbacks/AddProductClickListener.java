/*
 * Dialog click handler that saves the dialog's typed text for one product through the shared
 * CartManager instance; which button was pressed is not checked.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import app.cart.CartManager;

import caltanor.fgl.com.caltanor.model.mixes.Product;

/**
 * Stores the text typed in the dialog for the product.
 */
public final class AddProductClickListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final Product product;

    public AddProductClickListener(EditText editText, Product product) {
        this.editText = editText;
        this.product = product;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The text is read when the button is pressed, not when the listener is built, so it holds
        // whatever the user typed up to that moment.
        CartManager.Companion.getInstance().setPreference(this.editText.getText().toString(), this.product);
    }
}
