/*
 * Turns a cart product callback into one of two actions on the order-editing checkout screen,
 * chosen by kind at construction. Kind 0 removes one unit of the product from the shared
 * CartManager cart and redraws the screen. Kind 1 opens a dialog for editing the product's
 * free-text preference. Both kinds cast the target to OrderEditingCheckoutActivity, so the target
 * must be one.
 */
package caltanor.fgl.com.caltanor.activities;

import androidx.appcompat.app.AlertDialog;

import android.widget.EditText;
import android.text.InputType;

import app.ui.callbacks.DialogCancelClickListener;

import app.cart.CartManager;
import app.ui.callbacks.ProductNoteSaveListener;

import java.util.Objects;

import caltanor.fgl.com.caltanor.model.mixes.Product;
import caltanor.fgl.com.vasconcelos.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemActionHandler extends Lambda<Unit> implements Function1<Product, Unit> {
    public final int kind;
    /**
     * Held as Object and cast on every call, so a target of another type fails with a
     * ClassCastException only when invoke runs.
     */
    public final Object target;

    public ItemActionHandler(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke(Product product) {
        switch (this.kind) {
            case 0:
                Product product2 = product;
                Intrinsics.checkNotNullParameter(product2, "it");
                CartManager.Companion companion = CartManager.Companion;
                // The cart is a singleton that the screen does not watch, so the screen is
                // refreshed afterwards to show the new amount and totals.
                companion.getInstance().decreaseItem(product2, 1);
                OrderEditingCheckoutActivity.refreshScreen((OrderEditingCheckoutActivity) this.target);
                return Unit.INSTANCE;
            case 1:
                Product product3 = product;
                Intrinsics.checkNotNullParameter(product3, "it");
                CartManager.Companion companion2 = CartManager.Companion;
                OrderEditingCheckoutActivity orderEditingCheckoutActivity = (OrderEditingCheckoutActivity) this.target;
                int defaultIndex = OrderEditingCheckoutActivity.DEFAULT_INDEX;
                Objects.requireNonNull(orderEditingCheckoutActivity);
                AlertDialog.Builder aVar = new AlertDialog.Builder(orderEditingCheckoutActivity, R.style.AppCompatAlertDialogStyle);
                aVar.setTitle(R.string.alertTituloPreferencias);
                EditText editText = new EditText(orderEditingCheckoutActivity);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                // The field starts with the note already stored for this product, so the user
                // edits the existing text instead of retyping it.
                editText.setText(companion2.getInstance().getPreference(product3));
                aVar.setView(editText);
                // Saving the text is left to ProductNoteSaveListener, which is given the activity,
                // the field and the product.
                aVar.setPositiveButton(R.string.confirmar, new ProductNoteSaveListener(orderEditingCheckoutActivity, editText, product3));
                aVar.setNegativeButton(R.string.cancelar, DialogCancelClickListener.INSTANCE);
                aVar.show();
                return Unit.INSTANCE;
            default:
                // Invoking a handler built with any kind other than 0 or 1 throws a
                // NullPointerException here.
                throw null;
        }
    }
}
