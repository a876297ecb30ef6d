/*
 * Failure branch for a LoyaltyStateCallback request. It calls the listener with a null result and
 * the FuelError's localized message, the reverse of CustomerCrmSuccessHandler, which passes the
 * customer model and null.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorNullResultCallbackHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {

    @Override
    public Unit invoke(FuelError it) {
        this.callback.callback.invoke(null, it.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public final LoyaltyStateCallback callback;

    public ErrorNullResultCallbackHandler(LoyaltyStateCallback loyaltyStateCallback) {
        super(1);
        this.callback = loyaltyStateCallback;
    }
}
