/*
 * Fuel response callback that checks its three arguments for null, then routes a successful result
 * to MarketsParser and a failed one to ExceptionMessageHandler. Each handler is built with this
 * binder so that it can reach the callback field, and only the branch matching the Result kind
 * runs. On failure the callback receives a null first argument and the localized error message.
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

public final class TaskBinderFive extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {
    /**
     * Two-argument function taking a result and an error message; it is set once in the
     * constructor.
     */
    public final Function2 callback;

    @Override
    public Unit invoke(Request first, Response second, Result<? extends FuelJson, ? extends FuelError> third) {
        Request firstArg = (Request) first;
        Response secondArg = (Response) second;
        Result result = (Result) third;
        Intrinsics.checkNotNullParameter(firstArg, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(secondArg, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(result, "result");
        ResultKt.success(result, new MarketsParser(this));
        ResultKt.failure(result, new ExceptionMessageHandler(this));
        return Unit.INSTANCE;
    }

    public TaskBinderFive(Function2 callback) {
        super(3);
        this.callback = callback;
    }
}
