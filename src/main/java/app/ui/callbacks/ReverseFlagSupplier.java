/*
 * Supplies the negation of the enabled flag on the form held by a PaymentFormSetup. The flag is
 * read on each call, so the result follows later changes to it.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReverseFlagSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    public final PaymentFormSetup host;

    @Override
    public Boolean invoke() {
        CardPaymentFormConfigurer form = this.host.form;
        return !form.enabled;
    }

    public ReverseFlagSupplier(PaymentFormSetup paymentFormSetup) {
        super(0);
        this.host = paymentFormSetup;
    }
}
