/*
 * Failure branch for a ResultDispatcher2 request. It calls the listener with null where
 * ProductSuccessHandler would pass a Product, followed by the FuelError's localized message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProductErrorHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {

    @Override
    public Unit invoke(FuelError it) {
        callback.callback.invoke(null, it.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public final ResultDispatcher2 callback;

    public ProductErrorHandler(ResultDispatcher2 resultDispatcher2) {
        super(1);
        this.callback = resultDispatcher2;
    }
}
