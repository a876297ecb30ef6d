/*
 * Failure branch of ResponseDispatcher that checks the HTTP status of the failed response before
 * reporting to the dispatcher's callback, so an empty result and a real error reach the caller in
 * different shapes.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Response;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotFoundErrorHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final ResponseDispatcher owner;
    /**
     * Holds the response passed in by ResponseDispatcher; its status code, not the FuelError,
     * decides the outcome.
     */
    public final Response response;

    public NotFoundErrorHandler(ResponseDispatcher owner, Response response) {
        super(1);
        this.owner = owner;
        this.response = response;
    }

    @Override
    public Unit invoke(FuelError o) {
        FuelError it = (FuelError) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // A 404 means there is nothing to return, not an error
        if (this.response.getStatusCode() == 404) {
            // Both arguments null: no data and no error.
            this.owner.owner.invoke(null, null);
        } else {
            // Any other status, for example 500, passes the localized error message.
            this.owner.owner.invoke(null, it.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }
}
