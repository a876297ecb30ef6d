/*
 * Receives the profile save result as an error string and hands its handling to
 * ProfileSaveResultRunnable on the UI thread.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.EditProfileActivity;

public final class EditProfileErrorCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final EditProfileActivity activity;

    @Override
    public final Unit invoke(String error) {
        // The runnable reaches the activity through this callback, so no view is touched from the
        // calling thread.
        this.activity.runOnUiThread(new ProfileSaveResultRunnable(this, error));
        return Unit.INSTANCE;
    }

    public EditProfileErrorCallback(EditProfileActivity editProfileActivity) {
        super(1);
        this.activity = editProfileActivity;
    }
}
