/*
 * Dispatches a Fuel JSON result for a two-argument callback, sending a success to
 * FlipbookSuccessHandler and a failure to ErrorNullSecondHandler. Each holds this object and calls
 * callback through it.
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

public final class ResultHandler extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
    /**
     * Stored untyped, so argument types are checked only when the branch handlers invoke it.
     */
    public final Function2 callback;

    public ResultHandler(Function2 callback) {
        super(3);
        this.callback = callback;
    }

    @Override // o0.r.b.q
    public Unit invoke(Request o, Response o1, Result<? extends FuelJson, ? extends FuelError> o2) {
        Request request = (Request) o;
        Response response = (Response) o1;
        Result result = (Result) o2;
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(result, "result");
        // New handlers are created on each call, so one ResultHandler can serve several responses;
        // only the branch matching the Result runs.
        ResultKt.success(result, new FlipbookSuccessHandler(this));
        ResultKt.failure(result, new ErrorNullSecondHandler(this));
        return Unit.INSTANCE;
    }
}
