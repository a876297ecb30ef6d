package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorReporter extends Lambda implements Function1<FuelError, Unit> {
    public final RequestOwner owner;

    public ErrorReporter(RequestOwner owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * Hands the error and this reporter to ErrorsResponseHandler through
     * CrmCustomerService.INSTANCE.
     */
    @Override
    public Unit invoke(FuelError o) {
        FuelError it = (FuelError) o;
        Intrinsics.checkNotNullParameter(it, "it");
        z0.b.a.b.a(CrmCustomerService.INSTANCE, null, new ErrorsResponseHandler(this, it), 1);
        return Unit.INSTANCE;
    }
}
