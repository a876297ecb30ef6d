/*
 * On the profile edit screen, focusing the phone field starts the phone login flow instead of
 * letting the user edit the text.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.EditText;

import caltanor.fgl.com.caltanor.activities.EditProfileActivity;
import caltanor.fgl.com.vasconcelos.R;

public final class PhoneFocusListener implements View.OnFocusChangeListener {

    public final EditProfileActivity activity;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        if (hasFocus) {
            activity.startPhoneLogin();
            ((EditText) activity.findViewCached(R.id.phoneEditText)).clearFocus();
        }
    }

    public PhoneFocusListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }
}
