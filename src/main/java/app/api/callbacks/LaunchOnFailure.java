/*
 * Handles a FuelError by starting ErrorMessagesParser through Anko's doAsync, with
 * CrmCustomerService.INSTANCE as the receiver and no exception handler. It then returns at once,
 * so the owner's callback is called later from the background thread and not from this call.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AsyncKt;

public final class LaunchOnFailure extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final CustomerInsertHandler owner;

    public LaunchOnFailure(CustomerInsertHandler owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(FuelError error) {
        CrmCustomerService instance = CrmCustomerService.INSTANCE;
        ErrorMessagesParser block = new ErrorMessagesParser(this, error);
        // Parses the error body in the background
        AsyncKt.doAsync(instance, null, block);

        return Unit.INSTANCE;
    }
}
