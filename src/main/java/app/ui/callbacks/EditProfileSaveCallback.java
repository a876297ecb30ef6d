/*
 * Receives the result of a profile save as an error string, where null means success. It posts a
 * SaveProfileResultTask to the activity's UI thread, so the dialog and toast work runs there
 * whichever thread calls invoke.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.caltanor.activities.EditProfileActivity;

public final class EditProfileSaveCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final EditProfileActivity activity;

    @Override
    public Unit invoke(String error) {
        activity.runOnUiThread(new SaveProfileResultTask(this, error));
        return Unit.INSTANCE;
    }

    public EditProfileSaveCallback(EditProfileActivity editProfileActivity) {
        super(1);
        this.activity = editProfileActivity;
    }
}
