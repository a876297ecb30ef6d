/*
 * Splits a Fuel JSON result between CustomerProfileLoader on success and AuthorizeErrorForwarder
 * on failure. Both hold this binder and read its callback field, so the two-argument callback
 * given here is where either outcome ends up. Request and response are only null-checked.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthorizeResultBinder extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
    public final Function2 callback;

    public AuthorizeResultBinder(Function2 callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public Unit invoke(Request requestArg, Response responseArg,
            Result<? extends FuelJson, ? extends FuelError> resultArg) {
        Request request = requestArg;
        Response response = responseArg;
        Result<? extends FuelJson, ? extends FuelError> result = resultArg;
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(result, "result");
        // Success is registered before failure, but a Result holds only one of them, so this order
        // does not change which block runs.
        ResultKt.success(result, new CustomerProfileLoader(this));
        ResultKt.failure(result, new AuthorizeErrorForwarder(this));
        return Unit.INSTANCE;
    }
}
