/*
 * Finishes a profile save on the UI thread. It closes the progress dialog, then opens the club
 * offers screen when the message is null. Otherwise it shows a long Portuguese error toast with
 * the message in parentheses, using the toast kept in ToastHolder.
 */
package app.ui.callbacks;

import android.widget.Toast;

import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.activities.EditProfileActivity;

public final class SaveProfileResultTask implements Runnable {
    public final EditProfileSaveCallback outer;
    public final String message;

    @Override
    public final void run() {
        CommonUtilsKt.dismissProgressDialog();
        // A null message means the save succeeded, so no toast is shown.
        if (message == null) {
            EditProfileActivity.access$openClubOffers(outer.activity);
            return;
        }
        EditProfileActivity editProfileActivity = this.outer.activity;
        StringBuilder sb = new StringBuilder();
        // For a message "timeout", the toast text ends with "(timeout)".
        sb.append("Ocorreram erros ao salvar seus dados! (");
        sb.append(message);
        sb.append(')');
        String sb2 = sb.toString();
        // The previous shared toast is cancelled and then replaced, so repeated errors do not
        // queue up.
        Toast toast = ToastHolder.toast;
        if (toast != null) {
            toast.cancel();
        }
        // Cleared before the new toast is made, so the holder never keeps pointing at the
        // cancelled one.
        ToastHolder.toast = null;
        Toast makeText = Toast.makeText(editProfileActivity, sb2, Toast.LENGTH_LONG);
        ToastHolder.toast = makeText;
        if (makeText != null) {
            makeText.show();
        }
    }

    public SaveProfileResultTask(EditProfileSaveCallback outer, String str) {
        this.outer = outer;
        this.message = str;
    }
}
