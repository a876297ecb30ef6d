/*
 * Handles a failed request by reading the FuelError's localized message. It then passes this
 * handler, the error and the message to a CartCheckingErrorHandler, which Anko's doAsync runs in
 * the background with MarketItemsFetcher.instance as the receiver. No exception handler is passed
 * to doAsync; its second argument is null.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Response;

import kotlin.Unit;
import org.jetbrains.anko.AsyncKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorForwardHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final AuthorizeResponseHandler resolver;
    public final Response request;

    public ErrorForwardHandler(AuthorizeResponseHandler resolver, Response request) {
        super(1);
        this.resolver = resolver;
        this.request = request;
    }

    @Override
    public Unit invoke(FuelError error) {
        invoke2(error);
        return Unit.INSTANCE;
    }

    public final void invoke2(FuelError it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String message = it.getLocalizedMessage();
        AsyncKt.doAsync(MarketItemsFetcher.instance, null, new CartCheckingErrorHandler(this, it, message));
    }
}
