/*
 * Splits a Fuel JSON result for a two-argument callback. A success goes to ProductSuccessHandler
 * and a failure to ProductErrorHandler, each built around this object so it can read callback.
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

public final class ResultDispatcher2 extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
    public final Function2 callback;

    public ResultDispatcher2(Function2 callback) {
        super(3);
        this.callback = callback;
    }

    @Override // o0.r.b.q
    public Unit invoke(Request o, Response o1, Result<? extends FuelJson, ? extends FuelError> o2) {
        Request request = (Request) o;
        Response response = (Response) o1;
        Result result = (Result) o2;
        // The request and response checks only guard against null; neither value is used
        // afterwards.
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(result, "result");
        // A Result is exactly one of success or failure, so only one of these two handlers runs,
        // and only for this call.
        ResultKt.success(result, new ProductSuccessHandler(this));
        ResultKt.failure(result, new ProductErrorHandler(this));
        return Unit.INSTANCE;
    }
}
