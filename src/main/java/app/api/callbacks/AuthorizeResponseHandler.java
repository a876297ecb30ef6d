/*
 * Sends a Fuel JSON result to SubmitCallback on success or to ErrorForwardHandler on failure,
 * passing on a three-argument callback. Unlike the binders that ignore the Response, this one
 * keeps it and hands it to both branches, so its status code and headers stay available further
 * on.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthorizeResponseHandler extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
    public final Function3 callback;

    public AuthorizeResponseHandler(Function3 callback) {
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
        // The response is passed on to both branches, so it is required non-null here, like the
        // result.
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(result, "result");
        ResultKt.success(result, new SubmitCallback(this, response));
        ResultKt.failure(result, new ErrorForwardHandler(this, response));
        return Unit.INSTANCE;
    }
}
