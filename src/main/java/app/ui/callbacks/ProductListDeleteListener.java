/*
 * Deletes a product list when its confirmation dialog is clicked. onClick sends a DELETE for the
 * list's id along with the user's phone number. The inner callback receives the outcome and either
 * reloads the lists through ProductListActivity.loadLists or shows a long toast with the error.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.core.Method;
import kotlin.collections.CollectionsKt;

import android.content.DialogInterface;
import android.widget.Toast;

import app.api.callbacks.TaskBinderThree;
import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.ProductListActivity;
import caltanor.fgl.com.caltanor.model.ProductList;

/**
 * Deletes a product list on the server and updates the local displayed lists.
 */
public final class ProductListDeleteListener implements DialogInterface.OnClickListener {
    public final ProductList productList;
    public final ProductListActivity activity;

    /**
     * Reloads the lists when the deletion succeeds, otherwise shows the error.
     */
    final class ProductListErrorCallback extends Lambda<Unit> implements Function1<String, Unit> {
        /**
         * A null error means the delete succeeded. Only then are the lists reloaded, so after a
         * failed delete the displayed lists stay as they were.
         */
        @Override
        public Unit invoke(String error) {
            String errorMessage = error;
            if (errorMessage == null) {
                activity.loadLists();
            } else {
                ProductListActivity productListActivity = activity;
                String message = "Ocorreram erros ao recuperar sua lista (" + errorMessage + ")";
                // The shared toast slot is emptied and then refilled, so this error replaces any
                // earlier toast held there.
                Toast current = ToastHolder.toast;
                if (current != null) {
                    current.cancel();
                }
                ToastHolder.toast = null;
                Toast toast = Toast.makeText(productListActivity, message, Toast.LENGTH_LONG);
                ToastHolder.toast = toast;
                if (toast != null) {
                    toast.show();
                }
            }
            return Unit.INSTANCE;
        }

        ProductListErrorCallback() {
            super(1);
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The list id ends the request path, so list 7 is deleted at market_lists/7.
        int id = productList.getId();
        // The phone number comes from the TELEFONE1 preference, passes through unmask, and is sent
        // as the phone_number parameter.
        String phoneNumber = CommonUtilsKt.unmask(activity.preferences.getString("TELEFONE1"));
        String url = "https://api.backend.example/v2/market_lists/" + id;
        List params = CollectionsKt.listOf(new Pair<>("phone_number", phoneNumber));
        // The callback is an inner class, so it reads activity from this listener.
        ProductListErrorCallback callBack = new ProductListErrorCallback();
        CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(url, Method.DELETE, null, params, 2), new TaskBinderThree(callBack));
    }

    public ProductListDeleteListener(ProductListActivity productListActivity, ProductList productList) {
        this.activity = productListActivity;
        this.productList = productList;
    }
}
