/*
 * Reports a failed profile request to the listener's callback as a null profile plus the
 * FuelError's localized message. invoke delegates to invoke2 and returns Unit, matching the
 * Function1<FuelError, Unit> type this class implements.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CustomerProfileErrorCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final CallbackResultBinder $listener;

    public CustomerProfileErrorCallback(CallbackResultBinder callbackResultBinder) {
        super(1);
        this.$listener = callbackResultBinder;
    }

    @Override
    public Unit invoke(FuelError error) {
        invoke2(error);
        return Unit.INSTANCE;
    }

    public final void invoke2(FuelError it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String message = it.getLocalizedMessage();
        this.$listener.callback.invoke(null, message);
    }
}
