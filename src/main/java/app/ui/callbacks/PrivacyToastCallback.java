/*
 * Reports the result of sending the user's privacy data by email. It dismisses the progress
 * dialog, then shows a long toast: a success message when the error is null, and otherwise a
 * support message with the error text appended in parentheses.
 */
package app.ui.callbacks;

import android.widget.Toast;

import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.PrivacyActivity;

public final class PrivacyToastCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final PrivacyActivity activity;

    @Override
    public Unit invoke(String error) {
        CommonUtilsKt.dismissProgressDialog();
        Toast toast;
        if (error == null) {
            PrivacyActivity context = this.activity;
            // Both branches cancel any toast in the shared ToastHolder slot, clear the slot and
            // store the new toast, so an older toast never lingers behind the result.
            Toast previous = ToastHolder.toast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHolder.toast = null;
            toast = Toast.makeText(context, "Email enviado com sucesso", Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        } else {
            PrivacyActivity context = this.activity;
            // For example, error "timeout" makes the message end with "(timeout)".
            String message = "Houve um problema ao enviar seus dados, por favor entre em contato com o suporte. (" + error + ")";
            Toast previous = ToastHolder.toast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHolder.toast = null;
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        return Unit.INSTANCE;
    }

    public PrivacyToastCallback(PrivacyActivity activity) {
        super(1);
        this.activity = activity;
    }
}
