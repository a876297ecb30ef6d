/*
 * Turns a tapped product-list row into one of two actions, chosen by the code given at
 * construction. Code 0 starts ProductListDetailActivity with the tapped list, and code 1 shows a
 * yes/no dialog whose positive button is handled by ProductListDeleteListener. ProductListActivity
 * builds one instance for each code and gives both to its adapter.
 */
package caltanor.fgl.com.caltanor.activities;

import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import app.ui.callbacks.ProductListDeleteListener;
import app.util.CommonUtilsKt;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.model.ProductList;
import caltanor.fgl.com.vasconcelos.R;

/**
 * The arity 1 passed to the Lambda superclass matches the single ProductList argument, and target
 * must be a ProductListActivity because both branches cast it.
 */
public final class ItemAction extends Lambda<Unit> implements Function1<ProductList, Unit> {
    // 0 opens the list, 1 asks whether to delete it
    public final int action;
    public final Object target;

    @Override
    public final Unit invoke(ProductList list) {
        Unit result = Unit.INSTANCE;
        // Only codes 0 and 1 are handled; any other code reaches throw null, which raises a
        // NullPointerException.
        if (action != 0) {
            if (action != 1) {
                throw null;
            }
            ProductListActivity activity = (ProductListActivity) target;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.deletarLista);
            String format = activity.getResources().getString(R.string.desejaDeletarLista);
            String message = String.format(format, Arrays.copyOf(new Object[]{list.getName()}, 1));
            builder.setMessage(message);
            // The listener gets both the activity and the list, so any deletion waits for the
            // user's positive answer; the negative button has no listener and only dismisses the
            // dialog.
            builder.setPositiveButton(R.string.sim, new ProductListDeleteListener(activity, list));
            builder.setNegativeButton(R.string.nao, null);
            Dialog dialog = builder.create();
            dialog.show();
            // The same formatted prompt is also sent to announceAccessibility, and a failure there
            // is printed and swallowed, so the dialog already shown stays up.
            try {
                Context applicationContext = activity.getApplicationContext();
                String eventFormat = activity.getResources().getString(R.string.desejaDeletarLista);
                String eventMessage = String.format(eventFormat, Arrays.copyOf(new Object[]{list.getName()}, 1));
                CommonUtilsKt.announceAccessibility(applicationContext, eventMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
        Intent intent = new Intent((ProductListActivity) target, ProductListDetailActivity.class);
        // The list travels under the key "list", so the receiving screen must read it with that
        // same key.
        intent.putExtra("list", list);
        ((ProductListActivity) target).startActivity(intent);
        return result;
    }

    public ItemAction(int action, Object target) {
        super(1);
        this.action = action;
        this.target = target;
    }
}
