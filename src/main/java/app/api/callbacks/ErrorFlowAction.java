/*
 * Response callback that receives the request, the response and a Result of parsed JSON or
 * FuelError. A success goes to EmptyResultHandler and a failure to ErrorMessageHandler2, both
 * built around this object to reach the listener.
 */
package app.api.callbacks;

import com.github.kittinunf.result.ResultKt;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ErrorFlowAction extends Lambda<Unit>
        implements Function3<Request, Response, Result<? extends FuelJson, ? extends FuelError>, Unit> {

    @Override
    public Unit invoke(Request disposable, Response progress, Result<? extends FuelJson, ? extends FuelError> result) {
        // Result.success and Result.failure each run their function only for the matching case, so
        // exactly one handler fires per response.
        ResultKt.success(result, new EmptyResultHandler(this));
        ResultKt.failure(result, new ErrorMessageHandler2(this));
        return Unit.INSTANCE;
    }

    public final Function1 callback;

    public ErrorFlowAction(Function1 listener) {
        super(3);
        callback = listener;
    }
}
