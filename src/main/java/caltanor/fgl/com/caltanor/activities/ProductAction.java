/*
 * Handles a product through one of two action codes on a CartActivity: 0 lowers the product's
 * quantity in the cart and refreshes the fee and total views, and 1 opens a dialog to edit the
 * product's preference text.
 */
package caltanor.fgl.com.caltanor.activities;

import androidx.appcompat.app.AlertDialog;

import android.widget.EditText;
import android.text.InputType;

import app.cart.CartManager;
import app.ui.callbacks.CartAddProductListener;
import app.ui.callbacks.DialogCancelListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.vasconcelos.R;

public final class ProductAction extends Lambda<Unit> implements Function1<Product, Unit> {
    /**
     * Only 0 and 1 are handled; invoke throws on any other value.
     */
    public final int action;
    /**
     * Cast to CartActivity in both branches, so any other object fails with a ClassCastException.
     */
    public final Object target;

    public ProductAction(int action, Object target) {
        super(1);
        this.action = action;
        this.target = target;
    }

    // Action 0 removes the product from the cart, action 1 edits its preferences.
    @Override
    public final Unit invoke(final Product product) {
        Unit unit = Unit.INSTANCE;
        int currentAction = this.action;
        if (currentAction != 0) {
            if (currentAction != 1) {
                // Throwing null raises a NullPointerException.
                throw null;
            }
            CartActivity activity = (CartActivity) target;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.alertTituloPreferencias);
            EditText text = new EditText(activity);
            // A multi-line text field, prefilled with the product's current preference.
            text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            text.setText(CartManager.Companion.getInstance().getPreference(product));
            builder.setView(text);
            // The confirm listener gets the field and the product, so it can read the edited text
            // when the user confirms.
            builder.setPositiveButton(R.string.confirmar, new CartAddProductListener(activity, text, product));
            builder.setNegativeButton(R.string.cancelar, DialogCancelListener.INSTANCE);
            builder.show();
            return unit;
        }
        // Subtracts the same amountToAdd step that the add callback adds, then redraws the total
        // and fees.
        CartManager.Companion.getInstance().decreaseItem(product, product.getAmountToAdd());
        ((CartActivity) target).refreshCart();
        ((CartActivity) target).updateTaxText();
        return unit;
    }
}
