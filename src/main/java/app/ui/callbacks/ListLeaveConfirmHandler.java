package app.ui.callbacks;

import android.app.Activity;
import android.widget.Toast;

import app.api.callbacks.ToastHolder;

import app.catalog.AlertDialogs;
import app.util.CommonUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.ProductListDetailActivity;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Tells the user they left the list and closes the screen once they confirm.
 */
public final class ListLeaveConfirmHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final ProductListDetailActivity activity;

    @Override
    public Unit invoke(String response) {
        CommonUtilsKt.dismissProgressDialog();
        // A non-null response is the error of the leave request: the user is still on the list.
        if (response != null) {
            Toast previous = ToastHolder.toast;
            if (previous != null) {
                previous.cancel();
            }
            Toast toast = Toast.makeText(activity, "Ocorreram erros ao sair da lista (" + response + ")", Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            toast.show();
            return Unit.INSTANCE;
        }
        Activity activityC = activity;
        // Closing is left to ListExitListener, so the screen stays until the user confirms.
        AlertDialogs.showOk(activityC, activityC.getString(R.string.aviso), activity.getString(R.string.avisoSaiuLista), new ListExitListener(this));
        return Unit.INSTANCE;
    }

    public ListLeaveConfirmHandler(ProductListDetailActivity productListDetailActivity) {
        super(1);
        this.activity = productListDetailActivity;
    }
}
