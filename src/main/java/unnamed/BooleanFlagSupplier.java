/*
 * Kotlin no-argument function that reports the enabled flag of the CardPaymentFormConfigurer
 * reached through a CardNumberFieldConfigurator's host.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.ui.callbacks.CardNumberFieldConfigurator;
import app.ui.callbacks.CardPaymentFormConfigurer;

import java.util.Objects;

public final class BooleanFlagSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    /**
     * Picks the branch in invoke; any value other than 0 or 1 makes invoke throw a
     * NullPointerException.
     */
    public final int variant;
    public final Object target;

    public BooleanFlagSupplier(int i, Object obj) {
        super(0);
        this.variant = i;
        this.target = obj;
    }

    // Variant 0 returns the flag, variant 1 its negation.
    @Override
    public final Boolean invoke() {
        int i = this.variant;
        if (i == 0) {
            // The flag is read on every call, so the result follows later changes to enabled; a
            // null host throws at requireNonNull.
            CardPaymentFormConfigurer configurer = ((CardNumberFieldConfigurator) this.target).host;
            Objects.requireNonNull(configurer);
            boolean enabled = configurer.enabled;
            return Boolean.valueOf(enabled);
        } else if (i == 1) {
            CardPaymentFormConfigurer configurer = ((CardNumberFieldConfigurator) this.target).host;
            Objects.requireNonNull(configurer);
            return Boolean.valueOf(!configurer.enabled);
        } else {
            throw null;
        }
    }
}
