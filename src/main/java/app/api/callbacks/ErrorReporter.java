/*
 * Handles a request failure by scheduling ErrorsResponseHandler, built from this handler and the
 * FuelError, through Anko's doAsync with CrmCustomerService.INSTANCE as receiver, so invoke
 * returns without waiting for that work.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AsyncKt;


public final class ErrorReporter extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final CustomerUpdateHandler owner;

    public ErrorReporter(CustomerUpdateHandler owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelError o) {
        FuelError it = (FuelError) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // The explicit null leaves the background task without an exception handler.
        AsyncKt.doAsync(CrmCustomerService.INSTANCE, null, new ErrorsResponseHandler(this, it));
        return Unit.INSTANCE;
    }
}
