/*
 * Condition supplier that returns true while the card payment form reached through its owner is
 * disabled. The flag is read fresh on every call.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvertedBooleanFunction extends Lambda<Boolean> implements Function0<Boolean> {

    public final CardFieldsConfigurer owner;

    public InvertedBooleanFunction(CardFieldsConfigurer cardFieldsConfigurer) {

        super(0);
        this.owner = cardFieldsConfigurer;
    }

    @Override
    public Boolean invoke() {
        CardPaymentFormConfigurer form = this.owner.owner;
        return !form.enabled;
    }
}
