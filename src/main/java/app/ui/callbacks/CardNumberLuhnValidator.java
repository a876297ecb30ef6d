/*
 * Validates a card number field with the Luhn checksum after unmasking its text; a number shorter
 * than 16 digits fails without being checked.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.widget.EditText;

import app.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardNumberLuhnValidator extends Lambda<Boolean> implements Function1<EditText, Boolean> {
    public static final CardNumberLuhnValidator INSTANCE = new CardNumberLuhnValidator();

    @Override
    public final Boolean invoke(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "it");
        String digitsText = CommonUtilsKt.unmask(editText.getText().toString());
        Object passed = null;
        // Luhn checksum over a card number of at least 16 digits
        if (!digitsText.isEmpty() && digitsText.length() >= 16) {
            int i;
            int value = 0;
            int length = digitsText.length();
            int[] digits = new int[length];
            // Each character is parsed on its own, so the unmasked text must hold only digits
            // here; any other character makes parseInt throw.
            while (value < digitsText.length()) {
                i = value + 1;
                digits[value] = Integer.parseInt(digitsText.substring(value, i));
                value = i;
            }
            // Doubling starts at the second digit from the right and moves left by two, so the
            // rightmost digit is never doubled. A doubled value above 9 becomes its digit sum, for
            // example 7 gives 14, and 14 % 10 + 1 = 5.
            for (i = length - 2; i >= 0; i -= 2) {
                value = digits[i] * 2;
                digits[i] = value > 9 ? (value % 10) + 1 : value;
            }
            int position = 0;
            value = 0;
            while (position < length) {
                value += digits[position];
                position++;
            }
            // Example: 4111111111111111 gives 8 from the leading 4 doubled, 7 × 2 from the other
            // doubled ones and 8 from the undoubled ones, a total of 30, which is divisible by 10,
            // so it passes.
            if (value % 10 == 0) {
                passed = 1;
            }
        }
        // passed only marks a match; any non-null value means the checksum was valid.
        return Boolean.valueOf(passed != null);
    }

    public CardNumberLuhnValidator() {
        super(1);
    }
}
