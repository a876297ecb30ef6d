/*
 * Validates a tax-id field whose rule depends on the cart's wholesale mode. In wholesale mode the
 * unmasked text must be a 14-digit CNPJ with correct check digits; otherwise the text goes to the
 * CPF validator. The object holds no state, so the shared INSTANCE can serve every field.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.EditText;

import app.catalog.CpfValidator;
import app.cart.CartManager;
import app.util.CommonUtilsKt;

import java.util.InputMismatchException;

public final class CnpjValidator extends Lambda<Boolean> implements Function1<EditText, Boolean> {
    public static final CnpjValidator INSTANCE = new CnpjValidator();

    public CnpjValidator() {
        super(1);
    }

    @Override
    public Boolean invoke(EditText object) {
        EditText editText = (EditText)object;
        Intrinsics.checkNotNullParameter(editText, "");
        // The mode is read on each call, so switching wholesale mode changes the rule for the same
        // field.
        boolean wholesaleMode = CartManager.Companion.getInstance().wholesaleMode;
        // bl stays false when wholesale input fails the length test.
        boolean bl = false;
        if (wholesaleMode) {
            String charSequence = CommonUtilsKt.unmask(editText.getText().toString());
            Intrinsics.checkNotNullParameter(charSequence, "");
            // Anything that is not exactly 14 characters after unmasking fails.
            if (!Intrinsics.areEqual(charSequence, "") && !Intrinsics.areEqual(charSequence, "") && !Intrinsics.areEqual(charSequence, "")
                    && !Intrinsics.areEqual(charSequence, "") && !Intrinsics.areEqual(charSequence, "")
                    && !Intrinsics.areEqual(charSequence, "") && !Intrinsics.areEqual(charSequence, "")
                    && !Intrinsics.areEqual(charSequence, "") && !Intrinsics.areEqual(charSequence, "")
                    && !Intrinsics.areEqual(charSequence, "") && charSequence.length() == 14) {
                try {
                    // CNPJ check digits: mod 11 with weights cycling from 2 to 9
                    int sum = 0;
                    int weight = 2;
                    for (int index = 11; index >= 0; index--) {
                        // Subtracting 48 turns an ASCII digit into its value. Weight 2 starts at
                        // index 11 and moves left, wrapping from 9 back to 2, so indexes 0 to 11
                        // get 5,4,3,2,9,8,7,6,5,4,3,2.
                        sum += (charSequence.charAt(index) - 48) * weight;
                        if (++weight == 10) {
                            weight = 2;
                        }
                    }
                    int remainder = sum % 11;
                    // A remainder of 0 or 1 gives '0'; any other remainder gives 11 minus it. For
                    // example, a sum of 102 leaves remainder 3 and yields '8'.
                    char firstDigit = remainder != 0 && remainder != 1 ? (char)(11 - remainder + 48) : '0';
                    sum = 0;
                    weight = 2;
                    // The second pass also covers the first check digit at index 12, so every
                    // earlier digit's weight moves one step up.
                    for (int index = 12; index >= 0; index--) {
                        sum += (charSequence.charAt(index) - 48) * weight;
                        if (++weight == 10) {
                            weight = 2;
                        }
                    }
                    remainder = sum % 11;
                    char secondDigit = remainder != 0 && remainder != 1 ? (char)(11 - remainder + 48) : '0';
                    // Valid only when both computed digits match the last two characters.
                    bl = firstDigit == charSequence.charAt(12) && secondDigit == charSequence.charAt(13);
                } catch (InputMismatchException inputMismatchException) {
                    bl = false;
                }
            }
        } else {
            // Outside wholesale mode the unmasked text is checked as a CPF instead.
            bl = CpfValidator.isValidCpf(CommonUtilsKt.unmask(editText.getText().toString()));
        }
        return bl;
    }
}
