/*
 * Failure branch for AuthorizeCallbackAdapter: it moves the FuelError onto a background task with
 * Anko's doAsync, where ErrorMessageParser extracts the message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import org.jetbrains.anko.AsyncKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthorizeStartHandler extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final AuthorizeCallbackAdapter parent;

    public AuthorizeStartHandler(AuthorizeCallbackAdapter authorizeCallbackAdapter) {
        super(1);
        this.parent = authorizeCallbackAdapter;
    }

    @Override
    public Unit invoke(FuelError errorArg) {
        FuelError error = errorArg;
        Intrinsics.checkNotNullParameter(error, "it");
        // PaymentAuthorizer.instance is the receiver for the async context, and the null argument
        // means no exception handler is given to doAsync.
        AsyncKt.doAsync(PaymentAuthorizer.instance, null, new ErrorMessageParser(this, error));
        return Unit.INSTANCE;
    }
}
