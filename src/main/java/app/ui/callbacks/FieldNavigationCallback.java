package app.ui.callbacks;

import com.afollestad.vvalidator.assertion.input.InputAssertions;
import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Rules of the card expiry year field: it must be filled with the four-digit year, which is the
 * form CardExpiryDateValidator compares against today.
 */
public final class FieldNavigationCallback extends Lambda<Unit> implements Function1<InputField, Unit> {
    public final SubscriptionCallback parent;

    public FieldNavigationCallback(SubscriptionCallback subscriptionCallback) {
        super(1);
        this.parent = subscriptionCallback;
    }

    @Override
    public Unit invoke(InputField field) {
        field.isNotEmpty().description("Digite o ano de validade do cartão");
        InputAssertions.LengthAssertion length = field.length();
        length.exactly(4);
        length.description("Digite o ano com 4 dígitos");
        return Unit.INSTANCE;
    }
}
