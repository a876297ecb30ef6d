/*
 * Sets the validation rule for a phone input field: the text length must be between 15 and 16
 * characters inclusive, or the field reports the invalid-phone message.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.assertion.input.InputAssertions;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PhoneInvalidConfigurer extends Lambda<Unit> implements Function1<InputField, Unit> {
    public static final PhoneInvalidConfigurer INSTANCE = new PhoneInvalidConfigurer();

    @Override
    public final Unit invoke(InputField field) {
        Intrinsics.checkNotNullParameter(field, "$receiver");
        InputAssertions.LengthAssertion lengthAssertion = field.length();
        // Both bounds apply to the same length assertion, so 15 and 16 characters pass while 14 or
        // 17 fail.
        lengthAssertion.atLeast(15);
        lengthAssertion.atMost(16);
        lengthAssertion.description("O telefone inserido é inválido");
        return Unit.INSTANCE;
    }

    public PhoneInvalidConfigurer() {
        super(1);
    }
}
