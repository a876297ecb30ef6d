/*
 * Reports a failed request to the listener's three-argument callback, leaving the first two
 * arguments null and passing the FuelError's localized message third. invoke delegates to invoke2
 * and returns Unit. OperatingDaysCallback fills the same three slots on success, with null as the
 * third.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListErrorCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final ReturnResultBinder $listener;

    public ListErrorCallback(ReturnResultBinder returnResultBinder) {
        super(1);
        this.$listener = returnResultBinder;
    }

    @Override
    public Unit invoke(FuelError error) {
        invoke2(error);
        return Unit.INSTANCE;
    }

    public final void invoke2(FuelError it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String message = it.getLocalizedMessage();
        this.$listener.callback.invoke(null, null, message);
    }
}
