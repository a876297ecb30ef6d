/*
 * Handles the flipbook loaded for a banner in ProductsActivity. The progress dialog is dismissed
 * first. Without an error, the flipbook is sent to FlipbookVizualizationActivity under the
 * "chosen" extra. With an error, a long toast shows the error text inside the message.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.FlipbookVizualizationActivity;
import caltanor.fgl.com.caltanor.activities.ProductsActivity;
import caltanor.fgl.com.caltanor.model.Flipbook;

/**
 * Opens the flipbook loaded for a banner, or shows the loading error.
 */
public final class FlipbookBannerHandler extends Lambda<Unit> implements Function2<Flipbook, String, Unit> {
    public final ProductsActivity activity;

    @Override
    public Unit invoke(Flipbook flipbook, String error) {
        Flipbook chosen = flipbook;
        String errorMessage = error;
        CommonUtilsKt.dismissProgressDialog();
        if (errorMessage == null) {
            Intent intent = new Intent(activity, FlipbookVizualizationActivity.class);
            intent.putExtra("chosen", chosen);
            activity.startActivity(intent);
        } else {
            ProductsActivity productsActivity = activity;
            // For an error of "timeout", the message ends with "banner(timeout)".
            String message = "Ocorreram problemas ao exibir os encartes do banner(" + errorMessage + ")";
            // Any toast still showing is cancelled and the shared slot cleared first.
            Toast current = ToastHolder.toast;
            if (current != null) {
                current.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(productsActivity, message, Toast.LENGTH_LONG);
            // The new toast is kept in ToastHolder so that the next message, from this handler or
            // any other that uses the same holder, can cancel it.
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        return Unit.INSTANCE;
    }

    public FlipbookBannerHandler(ProductsActivity productsActivity) {
        super(2);
        this.activity = productsActivity;
    }
}
