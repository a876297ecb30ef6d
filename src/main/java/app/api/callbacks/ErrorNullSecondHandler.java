/*
 * Failure branch for a ResultHandler request. Its listener receives null where
 * FlipbookSuccessHandler would pass the parsed Flipbook, and the FuelError's localized message as
 * the second argument.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorNullSecondHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {

    @Override
    public Unit invoke(FuelError it) {
        this.callback.callback.invoke(null, it.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public final ResultHandler callback;

    public ErrorNullSecondHandler(ResultHandler resultHandler) {
        super(1);
        this.callback = resultHandler;
    }
}
