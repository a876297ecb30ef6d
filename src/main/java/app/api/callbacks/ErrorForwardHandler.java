package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps the resolver and request in public fields. This object itself is handed to
 * CartCheckingErrorHandler.
 */
public final class ErrorForwardHandler extends Lambda implements Function1<c0.k.b.a.b.q, Unit> {
    public final AuthorizeResultHandler resolver;
    public final c0.k.b.a.b.c0_2 request;

    public ErrorForwardHandler(AuthorizeResultHandler resolver, c0.k.b.a.b.c0_2 request) {
        super(1);
        this.resolver = resolver;
        this.request = request;
    }

    @Override
    public Unit invoke(c0.k.b.a.b.q error) {
        invoke2(error);
        return Unit.INSTANCE;
    }

    public final void invoke2(c0.k.b.a.b.q it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The message is read once here and passed along with the error object itself.
        String message = it.getLocalizedMessage();
        z0.b.a.b.a(MarketItemsFetcher.instance, null, new CartCheckingErrorHandler(this, it, message), 1);
    }
}
