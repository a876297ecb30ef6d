/*
 * Fuel response handler that routes a JSON result to a two-argument callback. Success goes through
 * FlipbookListResponseHandler. Failure goes through ErrorMessageCallbackTwo, which passes a null
 * result and the error's localized message.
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

public final class ResultHandlerFour extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
    public final Function2 callback;

    @Override
    public Unit invoke(Request o, Response o1, Result<? extends FuelJson, ? extends FuelError> o2) {
        Request request = (Request) o;
        Response response = (Response) o1;
        Result result = (Result) o2;
        // Request and response are only null-checked; all output comes from the result.
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(result, "result");
        // Only one of these two lambdas runs, depending on whether the result is a success or a
        // failure.
        ResultKt.success(result, new FlipbookListResponseHandler(this));
        ResultKt.failure(result, new ErrorMessageCallbackTwo(this));
        return Unit.INSTANCE;
    }

    public ResultHandlerFour(Function2 pVar) {
        super(3);
        this.callback = pVar;
    }
}
