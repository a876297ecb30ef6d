package app.ui.callbacks;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.api.callbacks.ToastHolder;

import caltanor.fgl.com.caltanor.activities.CartActivity;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Reports the result of saving the cart over an existing shopping list: a null error shows the
 * "saved" message, any other value is shown inside the error message. The shared toast is replaced.
 */
public final class ListSavedHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final CartActivity activity;

    public ListSavedHandler(CartActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(String error) {
        String message = error == null
                ? activity.getString(R.string.saved_list)
                : "Ocorreram erros ao salvar sua lista (" + error + ")";
        Toast previous = ToastHolder.toast;
        if (previous != null) {
            previous.cancel();
        }
        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
        ToastHolder.toast = toast;
        toast.show();
        return Unit.INSTANCE;
    }
}
