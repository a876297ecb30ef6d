package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CustomerProfileErrorCallback extends Lambda implements Function1<c0.k.b.a.b.q, Unit> {
    public final CallbackResultBinder $listener;

    public CustomerProfileErrorCallback(CallbackResultBinder callbackResultBinder) {
        super(1);
        this.$listener = callbackResultBinder;
    }

    @Override
    public Unit invoke(c0.k.b.a.b.q error) {
        invoke2(error);
        return Unit.INSTANCE;
    }

    /**
     * Reports a failure as a null profile plus the error's localized message.
     */
    public final void invoke2(c0.k.b.a.b.q it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String message = it.getLocalizedMessage();
        this.$listener.callback.invoke(null, message);
    }
}
