/*
 * Reports whether the second phone number field has any text, reaching the field through the
 * CardPaymentConfigurator's host activity.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.vasconcelos.R;

public final class SecondPhoneFilledCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public final CardPaymentConfigurator owner;

    @Override
    public final Boolean invoke() {
        boolean filled = false;
        AppCompatEditText editText = (TextInputEditText) this.owner.host.activity._$_findCachedViewById(R.id.secondPhoneNumberEditText);
        Intrinsics.checkNotNullExpressionValue(editText, "secondPhoneNumberEditText");
        CharSequence text = editText.getText();
        // Null or zero-length text counts as empty; any character, including a space, counts as
        // filled.
        if (!(text == null || text.length() == 0)) {
            filled = true;
        }
        return Boolean.valueOf(filled);
    }

    public SecondPhoneFilledCheck(CardPaymentConfigurator cardPaymentConfigurator) {
        super(0);
        this.owner = cardPaymentConfigurator;
    }
}
