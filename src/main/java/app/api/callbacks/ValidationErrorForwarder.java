/*
 * Failure branch for CheckoutResultDispatcher: it passes the FuelError's localized message as the
 * handler's second argument, with null as the first.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValidationErrorForwarder extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final CheckoutResultDispatcher listener;

    public ValidationErrorForwarder(CheckoutResultDispatcher checkoutResultDispatcher) {
        super(1);
        this.listener = checkoutResultDispatcher;
    }

    @Override
    public Unit invoke(FuelError errorArg) {
        FuelError error = errorArg;
        Intrinsics.checkNotNullParameter(error, "it");
        // This pairs with OrderDescriptionListParser, which fills the first slot with the list and
        // leaves this second one null.
        this.listener.handler.invoke(null, error.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
