/*
 * Runs on the UI thread after a profile save. It always closes the progress dialog first. It then
 * opens the club offers screen on success, or shows the error in the shared toast slot.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.widget.Toast;

import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;

import caltanor.fgl.com.caltanor.activities.EditProfileActivity;

public final class ProfileSaveResultRunnable implements Runnable {
    public final EditProfileErrorCallback parent;
    public final String status;

    @Override
    public final void run() {
        CommonUtilsKt.dismissProgressDialog();
        // A null status means the save succeeded.
        if (this.status == null) {
            EditProfileActivity.access$openClubOffers(this.parent.activity);
        } else {
            EditProfileActivity editProfileActivity = this.parent.activity;
            // Example: a status of "422" gives "Ocorreram erros ao salvar seus dados! (422)".
            CharSequence message = new StringBuilder("Ocorreram erros ao salvar seus dados! (").append(this.status).append(')').toString();

            Intrinsics.checkNotNullParameter(editProfileActivity, "context");
            // only one toast is kept on screen at a time
            Toast toast = ToastHolder.toast;
            if (toast != null) {
                toast.cancel();
            }
            // The slot is shared, so the previous toast is cancelled even when another screen
            // showed it.
            ToastHolder.toast = null;
            Toast newToast = Toast.makeText(editProfileActivity, message, Toast.LENGTH_LONG);
            ToastHolder.toast = newToast;
            if (newToast != null) {
                newToast.show();
            }
        }
    }

    public ProfileSaveResultRunnable(EditProfileErrorCallback editProfileErrorCallback, String str) {
        this.parent = editProfileErrorCallback;
        this.status = str;
    }
}
