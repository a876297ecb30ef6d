package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListErrorCallback extends Lambda implements Function1<c0.k.b.a.b.q, Unit> {
    public final ReturnResultBinder $listener;

    public ListErrorCallback(ReturnResultBinder returnResultBinder) {
        super(1);
        this.$listener = returnResultBinder;
    }

    @Override
    public Unit invoke(c0.k.b.a.b.q error) {
        invoke2(error);
        return Unit.INSTANCE;
    }

    /**
     * Keeps the three-value success shape: null for the first two values, and the localized
     * message last.
     */
    public final void invoke2(c0.k.b.a.b.q it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String message = it.getLocalizedMessage();
        this.$listener.callback.invoke(null, null, message);
    }
}
