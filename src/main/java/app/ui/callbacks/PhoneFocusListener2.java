/*
 * Turns focus on the phone number field into the start of phone login on the information screen.
 */
package app.ui.callbacks;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import caltanor.fgl.com.caltanor.activities.InformationActivity;
import caltanor.fgl.com.vasconcelos.R;

public final class PhoneFocusListener2 implements View.OnFocusChangeListener {
    public final InformationActivity activity;

    @Override
    public final void onFocusChange(View view, boolean bl) {
        if (bl) {
            this.activity.startPhoneLogin();
            ((TextInputEditText)this.activity._$_findCachedViewById(R.id.phoneNumberEditText)).clearFocus();
        }
    }

    public PhoneFocusListener2(InformationActivity informationActivity) {
        this.activity = informationActivity;
    }
}
