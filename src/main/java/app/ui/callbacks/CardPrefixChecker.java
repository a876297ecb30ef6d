/*
 * Accepts a card field only when its unmasked digits number at least 16 and begin with one fixed
 * six-digit prefix.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.widget.EditText;

import app.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardPrefixChecker extends Lambda<Boolean> implements Function1<EditText, Boolean> {
    public static final CardPrefixChecker INSTANCE = new CardPrefixChecker();

    @Override
    public final Boolean invoke(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "it");
        // An empty field gives false, and so does a 15-digit number with the right prefix; digits
        // beyond 16 are allowed.
        String digits = CommonUtilsKt.unmask(editText.getText().toString());
        // card numbers of at least 16 digits starting with the accepted prefix
        return Boolean.valueOf(digits.isEmpty() ^ true ? digits.length() >= 16 ? digits.startsWith("636598") : false : false);
    }

    public CardPrefixChecker() {
        super(1);
    }
}
