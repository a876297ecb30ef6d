/*
 * Lambda used as an InputField builder in a vvalidator form for CardPaymentFormConfigurer. It
 * places the field's conditional rules under a condition object. Both helpers it creates hold this
 * lambda, so they can reach the owner.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.FormField;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Registers a FieldTransformCallback and a FieldNavigationCallback on the receiver it is given.
 */
public final class SubscriptionCallback extends Lambda<Unit>
    implements Function1<InputField, Unit> {
    public final CardPaymentFormConfigurer owner;
    public SubscriptionCallback(CardPaymentFormConfigurer owner) { super(1); this.owner = owner; }

    @Override
    public Unit invoke(InputField obj) {
        FormField receiver = (InputField)obj;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // In vvalidator, conditional applies the rules added by its second argument only while its
        // first argument reports true.
        receiver.conditional(new CardValidityFlagProvider(this), new FieldNavigationCallback(this));
        return Unit.INSTANCE;
    }
}
